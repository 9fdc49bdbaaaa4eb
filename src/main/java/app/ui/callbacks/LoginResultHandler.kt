/*
 * Handles both request results of the login flow for LoginFragment. Kinds 0 and 1 treat ErrorObj
 * failures of the login and profile requests identically: they re-enable the form and show a red
 * snackbar. Other kinds take the Auth response, store its JWT and request the profile, whose
 * result LoginBindingHandler handles.
 */
package app.ui.callbacks

import unnamed.showSnackbar
import app.ui.binding.ButtonFormBaseBinding
import co.torvotro.cinema.model.data_models.response_models.Auth
import co.torvotro.cinema.model.data_models.response_models.Error
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.fragments.LoginFragment
import com.auth0.android.jwt.JWT
import com.onesignal.OneSignal

/**
 * Result callbacks for LoginFragment.
 * kind=0 -> login error, kind=1 -> profile error, otherwise -> login success
 */
class LoginResultHandler(
    val fragment: LoginFragment,
    val binding: ButtonFormBaseBinding,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> { // login error
                val errorObj = p1 as ErrorObj
                fragment.setFormEnabled(true)
                val errors: ArrayList<Error?>? = errorObj?.errors
                binding.root.showSnackbar(
                    when {
                        // The text falls back to error_login when the list is null or empty, or
                        // when its first entry or that entry's message is null. For example,
                        // errors = [Error(message = null)] still shows error_login.
                        errors.isNullOrEmpty() -> fragment.getString(co.torvotro.cinema.R.string.error_login)
                        else -> errors.firstOrNull()?.message ?: fragment.getString(co.torvotro.cinema.R.string.error_login)
                    },
                    co.torvotro.cinema.R.color.red
                )
            }
            1 -> { // profile error
                val errorObj = p1 as ErrorObj
                fragment.setFormEnabled(true)
                val errors: ArrayList<Error?>? = errorObj?.errors
                binding.root.showSnackbar(
                    when {
                        errors.isNullOrEmpty() -> fragment.getString(co.torvotro.cinema.R.string.error_login)
                        else -> errors.firstOrNull()?.message ?: fragment.getString(co.torvotro.cinema.R.string.error_login)
                    },
                    co.torvotro.cinema.R.color.red
                )
            }
            else -> { // onSuccess
                val authResponse = p1 as Auth
                // A null or blank jwt counts as a failed login: the form is re-enabled and no
                // profile request is made.
                if (!authResponse.jwt.isNullOrBlank()) {
                    UserSession.saveJWT(authResponse.jwt)
                    // The JWT's "id" claim is read as an int, turned into text, and used as the
                    // OneSignal external user id before the profile is fetched.
                    OneSignal.login(JWT(authResponse.jwt).getClaim("id").asInt().toString())
                    fragment.viewModel.getProfile()
                } else {
                    fragment.setFormEnabled(true)
                    binding.root.showSnackbar(fragment.getString(co.torvotro.cinema.R.string.error_login), co.torvotro.cinema.R.color.red)
                }
            }
        }
    }
}
