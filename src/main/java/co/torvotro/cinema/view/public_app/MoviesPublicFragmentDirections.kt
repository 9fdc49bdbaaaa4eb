/*
 * Exposes one argument-free NavDirections for the action
 * R.id.action_moviesPublicFragment_to_postPublicFragment; the private constructor leaves only the
 * companion function for callers.
 */
package co.torvotro.cinema.view.public_app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.torvotro.cinema.R

class MoviesPublicFragmentDirections private constructor() {
  companion object {
    fun actionMoviesPublicFragmentToPostPublicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moviesPublicFragment_to_postPublicFragment)
  }
}
