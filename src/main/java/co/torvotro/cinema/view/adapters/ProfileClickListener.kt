/*
 * Handles taps on a profile's photo or badge, with host.listener cast to ProfilesBottomSheet in
 * both branches. Selecting rebuilds the sheet adapter's items so that only users with the tapped
 * id are marked current; the other branch closes the sheet and opens the PROFILES fragment with
 * the user attached as a parcelable.
 */
package co.torvotro.cinema.view.adapters

import android.os.Bundle
import android.view.View
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.toUserProfile
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import app.ui.callbacks.ActivityHost
import app.ui.FragmentKey

class ProfileClickListener(
    val host: ProfilesAdapter,
    val user: User,
    val kind: Int,
) : View.OnClickListener {
    // kind 0 marks the profile as current, any other value opens its editor
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val d = host.listener as ProfilesBottomSheet
                val c = user
                val idToCheck: Int? = c.id
                if (idToCheck != null) {
                    (d.adapter.items as ArrayList<User>).map {
                        it.copy(isCurrentProfile = it.id != null && it.id == idToCheck)
                    }.toCollection(ArrayList<Any?>()).also {
                        d.adapter.clearItems()
                        d.adapter.setItems(it)
                        d.bindPinOptions(c)
                    }
                }
            }
            else -> {
                val d = host.listener as ProfilesBottomSheet
                d.cancelDialog()
                val fragment = BaseFragment.getFragment(FragmentKey.PROFILES)
                fragment.setArguments(Bundle().apply {
                    putParcelable("USER", user.toUserProfile())
                })
                (d.parentFragment as? BaseFragment<*>)?.callback?.let {
                    (it as BaseActivity).openFragment(fragment)
                } ?: run {
                    (d.activity as? ActivityHost)?.let {
                        (it as BaseActivity).openFragment(fragment)
                    }
                }
            }
        }
    }
}
