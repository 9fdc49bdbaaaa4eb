package co.torvotro.cinema.view.player

import android.view.MotionEvent
import android.view.View
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import androidx.lifecycle.Observer
import app.player.ChatCallback
import app.player.ClickDispatcher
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

    /**
     * Wires the panel, its entry button and the view model's state to their handlers: message
     * taps open the sender's profile, the open flag, unread count, errors and prefill text follow
     * the view model.
     */
    fun setup() {
        binding.playerChat.chatListener = ChatCallback(this, 0)
        binding.playerChat.bind(viewModel, activity)
        binding.playerControlPanel.setOnClickListener(ClickDispatcher(this, 0))
        viewModel.connected.observe(activity, Observer(ChatCallback(this, 1)))
        viewModel.unreadCount.observe(activity, Observer(ChatCallback(this, 2)))
        viewModel.sendStatus.observe(activity, Observer(ChatCallback(this, 3)))
        viewModel.prefillText.observe(activity, Observer(ChatCallback(this, 4)))
    }

    /** Hides the chat panel and clears its open state in the view model. */
    fun hidePanel() {
        binding.playerChat.makeGone()
        // Hiding the panel also clears the open flag that the click handler sets when it shows the
        // panel.
        viewModel.isChatOpen = false
        viewModel.stopTyping()
    }

    /** True when [event] lands inside the chat panel or the chat entry view. */
    fun isTouchInChatArea(event: MotionEvent): Boolean {
        val panel: View = binding.playerChat
        val btn: View = binding.playerControlPanel
        if (panel.visibility == View.VISIBLE && panel.isTouchInside(event)) return true
        // The entry button is hit-tested only when it is actually shown on screen, not merely
        // marked visible, so hidden ancestors rule it out.
        if (btn.isShown() && btn.isTouchInside(event)) return true
        return false
    }
}
