/*
 * Wraps four navigation action ids as NavDirections for a NavController. The private constructor
 * leaves the companion functions as the only entry. Each call returns a new
 * ActionOnlyNavDirections with no arguments, and navigating with it throws when the current
 * destination lacks that action.
 */
package co.torvotro.cinema.view.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import co.torvotro.cinema.R

/** Navigation actions from the settings screen, each an argument-less direction. */
class MoreFragmentDirections private constructor() {
  companion object {
    public fun actionMoreFragmentToSettingsSubFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_settingsSubFragment)

    public fun actionMoreFragmentToProfileDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_profileDetailsFragment)

    public fun actionMoreFragmentToFeedbackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_feedbackFragment)

    public fun actionMoreFragmentToHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_historyFragment)
  }
}
