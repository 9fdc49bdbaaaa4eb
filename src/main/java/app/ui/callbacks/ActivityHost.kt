package app.ui.callbacks

import androidx.fragment.app.Fragment

/** The activity that hosts a BaseFragment: screens go back and open other screens through it. */
interface ActivityHost {
    fun goBack()
    fun showFragment(fragment: Fragment)
}
