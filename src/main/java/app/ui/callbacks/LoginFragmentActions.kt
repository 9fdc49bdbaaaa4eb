package app.ui.callbacks

import co.torvotro.cinema.view.fragments.LoginFragment
import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay

/**
 * Actions for LoginFragment.
 * kind=1 -> creates the loading overlay, otherwise -> disables the form
 */
class LoginFragmentActions(
    val fragment: LoginFragment,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // kinds 0 and others both disable the form while a request runs; the comment above
            // describes kind 1 only.
            0 -> fragment.setFormEnabled(false)
            1 -> LoadingOverlay(fragment.requireContext())
            else -> fragment.setFormEnabled(false)
        }
    }
}
