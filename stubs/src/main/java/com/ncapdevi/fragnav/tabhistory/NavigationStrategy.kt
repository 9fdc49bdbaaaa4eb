// Stand-in for FragNav's tab-history strategies (com.ncapdevi.fragnav.tabhistory): what
// FragNavController does when asked to pop a tab's root fragment.
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavTransactionOptions

/**
 * The library's NavigationStrategy is sealed and holds no behaviour, while this one is open and
 * carries the tab-history hooks.
 */
abstract class NavigationStrategy {
    internal abstract fun onSwitchTab(index: Int)

    internal abstract fun onPopRoot(transactionOptions: FragNavTransactionOptions?)
}
