/*
 * Handles clicks on the clips screen, and kind picks the action. Kind 0 asks the host activity to
 * go back. Any other kind opens the profile when a JWT is stored in Hawk, and starts AuthActivity
 * otherwise. Going back and opening the profile both go through fragment.callback cast to
 * BaseActivity, so they do nothing while callback is null.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.FragmentKey
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.ClipsFragment
import com.orhanobut.hawk.Hawk

class ClipsClickListener(val fragment: ClipsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.callback?.let { (it as BaseActivity).goBack() }
            }

            else -> {
                // A stored JWT means the user is signed in
                if (Hawk.contains("JWT")) {
                    // The profile fragment is given an empty Bundle as its arguments before it is
                    // handed to openFragment.
                    BaseFragment.getFragment(FragmentKey.PROFILE).apply {
                        arguments = Bundle()
                    }.also {
                        fragment.callback?.let { callback -> (callback as BaseActivity).openFragment(it) }
                    }
                } else {
                    fragment.requireContext().startActivity(
                        Intent(
                            fragment.requireContext(),
                            AuthActivity::class.java
                        )
                    )
                }
            }
        }
    }
}
