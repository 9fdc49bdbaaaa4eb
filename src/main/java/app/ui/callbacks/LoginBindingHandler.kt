/*
 * Kind 0 wires LoginFragment's controls and result observers, and any other kind finishes sign-in
 * with the loaded User. The flow runs through LoginResultHandler: a successful loginResult there
 * calls getProfile, and a successful profileResult comes back here as kind 1, which stores the
 * session and opens MainActivity. ErrorObj results from either request go to LoginResultHandler,
 * which re-enables the form.
 */
package app.ui.callbacks

import android.content.Intent
import app.animation.ActionClickListener
import app.ui.binding.ButtonFormBaseBinding
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.LoginFragment
import E2.TaggedClickListener
import app.ui.ResultObserver

/**
 * Callbacks for LoginFragment.
 * kind=0 -> binds the controls, otherwise -> onSuccess of the profile request
 */
class LoginBindingHandler(
    val fragment: LoginFragment,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> { // Bind controls
                val binding = p1 as ButtonFormBaseBinding
                binding.button.setOnClickListener(ActionClickListener(fragment, 21))
                binding.secondButton.setOnClickListener(TaggedClickListener(16, fragment, binding))
                binding.firstButton.setOnClickListener(NavigationClickListener(0))
                binding.thirdButton.setOnClickListener(NavigationClickListener(1))
                // Going by the casts in LoginResultHandler, the first handler gets the success
                // value and the third gets the ErrorObj, while the middle lambda disables the
                // form. Each run of this branch adds new observers, and viewLifecycleOwner removes
                // them when the view is destroyed.
                fragment.viewModel.profileResult.observe(fragment.viewLifecycleOwner, ResultObserver(
                    LoginBindingHandler(fragment, 1),
                    { LoginFragmentActions(fragment, 2)() },
                    LoginResultHandler(fragment, binding, 1), 0
                ))
                fragment.viewModel.loginResult.observe(fragment.viewLifecycleOwner, ResultObserver(
                    LoginResultHandler(fragment, binding, 2),
                    { LoginFragmentActions(fragment, 0)() },
                    LoginResultHandler(fragment, binding, 0), 0
                ))
            }
            else -> { // onSuccess
                val user = p1 as User
                // The session flags and user are saved before startActivity, so they are already
                // set when MainActivity starts.
                UserSession.isLoggedIn = true
                UserSession.isSessionActive = true
                UserSession.saveUser(user)
                val context = fragment.requireContext()
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes
                // the activities above it, and finish() then closes the activity hosting the login
                // form.
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                )
                fragment.activity?.finish()
            }
        }
    }
}
