/*
 * Handles taps on the items of a MoreFragment, with the constructor's action code choosing the
 * branch. Codes 0 and 1 open bottom sheets in the fragment's child fragment manager: a PIN code
 * sheet and a language selector. Code 2 opens sign-in or a feedback screen, 3 asks to confirm
 * signing out, and any other code shows the about screen. Screens are opened through
 * fragment.callback, which must be a BaseActivity; when it is null, those taps do nothing.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.SessionUtils
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.dialogs.GeneralSelectorBottomSheet
import co.torvotro.cinema.view.dialogs.PinCodeBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.MoreFragment
import app.ui.FragmentKey
import app.player.callbacks.CallbackDispatcher2
import app.ui.listeners.ClickListener
import app.ui.listeners.DialogClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

class MoreClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                PinCodeBottomSheet.instance().showDialog(fragment.childFragmentManager)
            }
            1 -> {
                // The language sheet offers English and an Arabic label, in that order. The picked
                // option goes to CallbackDispatcher2 with code 4.
                if (fragment.activity != null) {
                    val strings: ArrayList<String> = ArrayList<String>()
                    strings.add("English")
                    strings.add("العربية")
                    val sheet = GeneralSelectorBottomSheet()
                    val title = fragment.getString(R.string.language)
                    sheet.options = strings
                    sheet.title = title
                    sheet.listener = CallbackDispatcher2(fragment, 4)
                    sheet.showDialog(fragment.childFragmentManager)
                }
            }
            2 -> {
                // A missing JWT entry in Hawk storage sends the user to AuthActivity instead of
                // feedback. A null context skips even that.
                if (!Hawk.contains("JWT")) {
                    val context = fragment.context
                    if (context != null)
                        context.startActivity(Intent(context, AuthActivity::class.java))
                } else {
                    val user: User? = SessionUtils.currentUser()
                    // Feedback is blocked for kid users and while the profile is locked. A null
                    // current user passes, since null?.isKid != true evaluates to true.
                    if (user?.isKid != true && !SessionUtils.isProfileLocked()) {
                        val targetFragment: Fragment
                        // The boarding screen opens until it has been seen once (its button
                        // stores the flag), the board itself after that.
                        if (!Hawk.get<Boolean>("FEEDBACK_BOARDING_SHOWN", false))
                            targetFragment = BaseFragment
                                    .getFragment(FragmentKey.FEEDBACK_BOARDING)
                        else
                            targetFragment = BaseFragment
                                    .getFragment(FragmentKey.FEEDBACK)
                        // Both targets receive an empty argument bundle before they are shown.
                        targetFragment.setArguments(Bundle())
                        if (fragment.callback != null)
                            (fragment.callback as BaseActivity).showFragment(targetFragment)
                    }
                }
            }
            3 -> {
                // Signing out only proceeds through the positive button, which is given
                // DialogClickHandler code 7. The negative button gets ClickListener code 8.
                MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.sign_out))
                        .setMessage(fragment.getString(R.string.are_you_sure_you_want_to_sign_out))
                        .setNegativeButton(fragment.resources
                                .getString(R.string.no), ClickListener(8))
                        .setPositiveButton(fragment.getString(R.string.yes),
                                DialogClickHandler(fragment, 7))
                        .show()
            }
            else -> {
                // The about screen is shown the same way as the feedback screens: with an empty
                // Bundle, and only when a callback is set.
                val targetFragment: Fragment = BaseFragment.getFragment(FragmentKey.ABOUT)
                targetFragment.setArguments(Bundle())
                if (fragment.callback != null)
                    (fragment.callback as BaseActivity).showFragment(targetFragment)
            }
        }
    }

    // Selects which handler this listener runs
    val action: Int
    val fragment: MoreFragment

    constructor(fragment: MoreFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }
}
