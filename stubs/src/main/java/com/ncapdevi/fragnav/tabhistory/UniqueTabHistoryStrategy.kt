// Stand-in for FragNav's UniqueTabHistoryStrategy (com.ncapdevi.fragnav.tabhistory): remembers the
// tabs in the order last visited, each once; popping a tab's root goes back to the tab visited
// before it through the switch controller.
package com.ncapdevi.fragnav.tabhistory

import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions

class UniqueTabHistoryStrategy(private val fragNavSwitchController: FragNavSwitchController) :
    NavigationStrategy() {

    private val history = ArrayList<Int>()

    override fun onSwitchTab(index: Int) {
        history.remove(index)
        history.add(index)
    }

    override fun onPopRoot(transactionOptions: FragNavTransactionOptions?) {
        if (history.size < 2) return
        history.removeAt(history.lastIndex)
        fragNavSwitchController.switchTab(history.last(), transactionOptions)
    }
}
