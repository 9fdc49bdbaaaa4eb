// Stand-in for FragNav's FragNavSwitchController (com.ncapdevi.fragnav): asked by a tab-history
// strategy to go back to an earlier tab.
package com.ncapdevi.fragnav

interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?)
}
