/*
 * Applies UI state by id. An error sets the episodes loading view status, a scroll direction sets
 * how long the controller stays shown, and a loading flag switches between the controls and the
 * progress indicator.
 */
package app.player.callbacks

import app.ui.binding.PlayerBinding2
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.utilities.EnumLoading
import unnamed.makeGone
import unnamed.makeVisible

class PlayerStateCallback(
    private val binding: PlayerBinding2,
    private val actionId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?): Unit {
        when (actionId) {
            0 -> {
                o as ErrorObj
                // The error's contents are not read. Only the view status changes.
                binding.playerController.setEpisodesLoadingViewStatus(EnumLoading.PLAYER_EPISODES)
            }
            1 -> {
                val direction = o as String
                if (direction == "Down") {
                    // "Down" sets a 5000 ms timeout and "Up" uses Int.MAX_VALUE. Any other string
                    // leaves the timeout unchanged.
                    binding.player.controllerShowTimeoutMs = 5000
                } else if (direction == "Up") {
                    binding.player.controllerShowTimeoutMs = Int.MAX_VALUE
                }
            }
            else -> {
                val isLoading = o as Boolean
                binding.playerController.binding.apply {
                    // The controls and the progress indicator are always shown in opposite states.
                    if (isLoading) controllersContainer.makeGone() else controllersContainer.makeVisible()
                }
                if (isLoading) binding.progress.makeVisible() else binding.progress.makeGone()
            }
        }
    }
}
