/*
 * Supplies navigation actions out of the sign-up screen. Each companion function returns
 * argument-free NavDirections for one action ID, and the private constructor prevents creating
 * instances.
 */
package co.torvotro.cinema.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.torvotro.cinema.R

class SignUpFragmentDirections private constructor() {
  companion object {
    public fun actionSignUpFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_loginFragment)

    public fun actionSignUpFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_registerFragment)
  }
}
