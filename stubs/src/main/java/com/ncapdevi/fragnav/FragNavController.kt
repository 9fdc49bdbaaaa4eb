// Stand-in for FragNav's FragNavController (com.ncapdevi.fragnav), which no registry here serves:
// one stack of fragments per bottom tab, all kept in one container through the FragmentManager.
// Only what the app calls.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy

class FragNavController(private val fragmentManager: FragmentManager, private val containerId: Int) {

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    interface RootFragmentListener {
        val numberOfRootFragments: Int
        fun getRootFragment(index: Int): Fragment
    }

    enum class TransactionType { PUSH, POP }

    var transactionListener: TransactionListener? = null
    var rootFragmentListener: RootFragmentListener? = null
    /** true: every tab's root fragment is created at initialize, not on its first switch. */
    var createEager = false
    var fragNavLogger: FragNavLogger? = null
    var defaultTransactionOptions: FragNavTransactionOptions? = null
    /** How a fragment that leaves the screen is kept: [HIDE] or [DETACH]. */
    var fragmentHideStrategy = DETACH
    var navigationStrategy: NavigationStrategy? = null

    private val stacks = ArrayList<ArrayList<Fragment>>()
    private var nextSerial = 0

    var currentStackIndex = 0
        private set

    val currentFrag: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()

    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    /**
     * Builds the tab stacks and shows tab [index]. After a re-creation the FragmentManager has
     * brought back the fragments this controller tagged: the stacks are rebuilt from them instead.
     */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        val count = requireNotNull(rootFragmentListener) { "rootFragmentListener is not set" }.numberOfRootFragments
        stacks.clear()
        repeat(count) { stacks.add(ArrayList()) }
        if (savedInstanceState != null && restore()) {
            navigationStrategy?.onSwitchTab(currentStackIndex)
            transactionListener?.onTabTransaction(currentFrag, currentStackIndex)
            return
        }
        currentStackIndex = index
        val transaction = beginTransaction()
        for (tab in 0 until count) {
            if (createEager || tab == index) {
                val root = addRoot(transaction, tab)
                if (tab != index) leave(transaction, root)
            }
        }
        commit(transaction)
        navigationStrategy?.onSwitchTab(index)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun switchTab(index: Int) {
        if (index == currentStackIndex && currentFrag != null) return
        val transaction = beginTransaction()
        currentFrag?.let { leave(transaction, it) }
        currentStackIndex = index
        val top = stacks[index].lastOrNull()
        if (top == null) addRoot(transaction, index) else enter(transaction, top)
        commit(transaction)
        navigationStrategy?.onSwitchTab(index)
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    fun pushFragment(fragment: Fragment) {
        val transaction = beginTransaction()
        currentFrag?.let { leave(transaction, it) }
        transaction.add(containerId, fragment, newTag(currentStackIndex))
        stacks[currentStackIndex].add(fragment)
        commit(transaction)
        transactionListener?.onFragmentTransaction(fragment, TransactionType.PUSH)
    }

    /** Pops the current tab's top fragment; at a tab's root the navigation strategy decides. */
    fun popFragment() {
        // Returns nothing, where the library's popFragment returns whether a fragment was popped.
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) {
            navigationStrategy?.onPopRoot(defaultTransactionOptions)
            return
        }
        val transaction = beginTransaction()
        transaction.remove(stack.removeAt(stack.lastIndex))
        enter(transaction, stack.last())
        commit(transaction)
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
    }

    /** Pops the current tab back to its root fragment. */
    fun clearStack() {
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) return
        val transaction = beginTransaction()
        while (stack.size > 1) transaction.remove(stack.removeAt(stack.lastIndex))
        enter(transaction, stack.last())
        commit(transaction)
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
    }

    private fun addRoot(transaction: FragmentTransaction, tab: Int): Fragment {
        val root = rootFragmentListener!!.getRootFragment(tab)
        transaction.add(containerId, root, newTag(tab))
        stacks[tab].add(root)
        return root
    }

    private fun leave(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == HIDE) transaction.hide(fragment) else transaction.detach(fragment)
    }

    private fun enter(transaction: FragmentTransaction, fragment: Fragment) {
        if (fragmentHideStrategy == HIDE) transaction.show(fragment) else transaction.attach(fragment)
    }

    private fun newTag(tab: Int) = "$TAG_PREFIX$tab:${nextSerial++}"

    /** Rebuilds the stacks from the tagged fragments the FragmentManager restored; false if none. */
    private fun restore(): Boolean {
        val tagged = fragmentManager.fragments.mapNotNull { fragment ->
            val parts = fragment.tag?.takeIf { it.startsWith(TAG_PREFIX) }?.removePrefix(TAG_PREFIX)?.split(':')
            val tab = parts?.getOrNull(0)?.toIntOrNull()
            val serial = parts?.getOrNull(1)?.toIntOrNull()
            if (tab == null || serial == null || tab !in stacks.indices) null else Triple(tab, serial, fragment)
        }
        if (tagged.isEmpty()) return false
        tagged.sortedBy { it.second }.forEach { (tab, _, fragment) -> stacks[tab].add(fragment) }
        nextSerial = tagged.maxOf { it.second } + 1
        currentStackIndex = stacks.indexOfFirst { stack ->
            stack.lastOrNull()?.let { !it.isHidden && !it.isDetached } == true
        }.takeIf { it >= 0 } ?: stacks.indexOfFirst { it.isNotEmpty() }
        return true
    }

    private fun beginTransaction(): FragmentTransaction =
        fragmentManager.beginTransaction().setReorderingAllowed(true)

    private fun commit(transaction: FragmentTransaction) {
        // Of the transaction options, only allowStateLoss is honoured here, and reordering is
        // always allowed. The library also applies their animations, transitions and shared
        // elements.
        if (defaultTransactionOptions?.allowStateLoss == true) transaction.commitAllowingStateLoss()
        else transaction.commit()
        try {
            fragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            // Called while the FragmentManager runs transactions: this one runs right after them.
            fragNavLogger?.error("Could not execute the fragment transaction at once", e)
        }
    }

    companion object {
        const val DETACH = 0
        const val HIDE = 1
        const val TAB1 = 0
        const val TAB2 = 1
        const val TAB3 = 2
        const val TAB4 = 3
        const val TAB5 = 4
        private const val TAG_PREFIX = "fragnav:"
    }
}
