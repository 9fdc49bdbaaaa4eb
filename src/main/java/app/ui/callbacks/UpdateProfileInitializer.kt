/*
 * Supplies values for the update profile screen. Kind 0 creates a loading dialog for the
 * fragment's context. Any other kind reads the USER profile from the arguments and returns null
 * when it is absent.
 */
package app.ui.callbacks

import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.view.fragments.UpdateProfileFragment

class UpdateProfileInitializer(
    private val fragment: UpdateProfileFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                // requireContext throws when the fragment is not attached, so this kind must only
                // run after attachment.
                LoadingOverlay(fragment.requireContext())
            }
            else -> {
                val defaultIndex = UpdateProfileFragment.DEFAULT_ZERO
                fragment.arguments?.getParcelable<UserProfile>("USER")
            }
        }
    }
}
