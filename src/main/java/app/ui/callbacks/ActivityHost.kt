/*
 * Implemented by the hosting activity; only updateTitle has a default, and it does nothing when
 * the implementer is not an Activity.
 */
package app.ui.callbacks

import android.app.Activity
import androidx.fragment.app.Fragment

/** The activity that hosts a BaseFragment: screens go back and open other screens through it. */
interface ActivityHost {
    fun goBack()
    fun showFragment(fragment: Fragment)
    /** Titles the host activity after the screen it shows. */
    fun updateTitle(title: String, fragment: Fragment) { (this as? Activity)?.title = title }
}
