package co.torvotro.cinema.view.player

import android.view.MotionEvent
import android.view.View
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import app.ui.binding.PlayerBinding2
import unnamed.isTouchInside
import unnamed.makeGone

class WatchPartyChatController(
    val activity: PlayerActivity,
    val binding: PlayerBinding2,
    val viewModel: WatchPartyChatViewModel
) {
    /**
     * Set and read outside this class.
     */
    var pendingHide: Boolean = false

    companion object

    /** Hides the chat panel and clears its open state in the view model. */
    fun hidePanel() {
        binding.playerChat.makeGone()
        // Hiding the panel also clears the open flag that the click handler sets when it shows the
        // panel.
        viewModel.connected = false
        viewModel.stopTyping()
    }

    /** True when [event] lands inside the chat panel or the chat entry view. */
    fun isTouchInChatArea(event: MotionEvent): Boolean {
        val panel: View = binding.playerChat
        val btn: View = binding.watchPartyChatEntry
        if (panel.visibility == View.VISIBLE && panel.isTouchInside(event)) return true
        // The entry button is hit-tested only when it is actually shown on screen, not merely
        // marked visible, so hidden ancestors rule it out.
        if (btn.isShown() && btn.isTouchInside(event)) return true
        return false
    }
}
