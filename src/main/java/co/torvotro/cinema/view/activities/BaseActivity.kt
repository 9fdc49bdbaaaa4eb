/*
 * Base activity that applies the user's selected language to every subclass and sends all fragment
 * navigation through one lazily built FragNavController. The open and show methods push onto it,
 * and the close and back methods pop from it. A push counter set by reset backs isActive and
 * isEmpty.
 */
package co.torvotro.cinema.view.activities

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.Tracker
import app.player.callbacks.DeferredMainAction
import app.ui.callbacks.ActivityHost
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.withLocale
import com.ncapdevi.fragnav.FragNavController
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity(containerId: Int = -1) : AppCompatActivity(), ActivityHost, Tracker {
    val fragNavController: FragNavController by lazy { DeferredMainAction(this, containerId, 0).invoke() as FragNavController }

    private var fragmentPushed = false
    private var pushCount = 0
    private val maxPushCount = 2

    /**
     * Wrapping the base context here, before resources load, makes strings resolve in the language
     * stored in UserSession.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.withLocale(UserSession.getSelectedLanguage()))
    }

    fun pushFragment(fragment: Fragment) = fragNavController.pushFragment(fragment)

    fun popFragment() {
        fragNavController.popFragment()
    }

    override fun goBack() = popFragment()

    fun openFragment(fragment: Fragment) = pushFragment(fragment)

    fun closeScreen() = popFragment()

    /** The content the current screen showed is gone, so that screen closes. */
    fun onContentDeleted() = popFragment()

    override fun showFragment(fragment: Fragment) = pushFragment(fragment)

    override fun isActive() = fragmentPushed

    override fun reset() {
        pushCount++
        fragmentPushed = true
    }

    /**
     * Becomes true once reset has run twice: after one call pushCount is 1 and this is false, and
     * after two calls it is 2 and this is true.
     */
    override fun isEmpty() = (pushCount >= maxPushCount)
}
