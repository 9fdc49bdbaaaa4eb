/*
 * Supplies navigation actions out of the login screen. Each factory wraps an action ID as
 * NavDirections with no arguments, and the private constructor leaves only these companion
 * functions usable.
 */
package co.torvotro.cinema.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.torvotro.cinema.R

class LoginFragmentDirections private constructor() {
  companion object {
    public fun actionLoginFragmentToForgetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetPasswordFragment)

    public fun actionLoginFragmentToRegisterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment)
  }
}
