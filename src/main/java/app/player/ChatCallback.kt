/*
 * Handles the chat callbacks and view-model updates for the watch-party chat, picking the action
 * from kind. Kind 0 opens a mini profile for a tapped message, and 1 hides the open panel unless
 * the value is true. Kind 2 shows or hides the unread badge, 3 shows a non-empty send status as a
 * snackbar, and any other kind copies prefill text into an empty input. The cast applied to obj
 * depends on kind. For kinds 3 and up, the source value is reset to null after use, which re-runs
 * the observer harmlessly.
 */
package app.player

import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.view.dialogs.WatchPartyMiniProfileBottomSheet
import co.torvotro.cinema.view.player.WatchPartyChatController
import android.view.View

class ChatCallback(val controller: WatchPartyChatController, val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a WatchPartyChatMessage; any other value throws
                // ClassCastException here.
                val msg = obj as WatchPartyChatMessage
                val canManage = WatchPartyManager.canManage(
                    msg.userId
                )
                // The display name falls back to username when name is null.
                WatchPartyMiniProfileBottomSheet.Companion.newInstance(
                    msg.userId,
                    msg.name ?: msg.username,
                    msg.image,
                    canManage
                )
                    .showDialog(
                        (controller as WatchPartyChatController).activity.supportFragmentManager
                    )
            }

            // Both null and false hide the panel; only true keeps it. Checking visibility first
            // skips hidePanel, and its stopTyping call, when the panel is already gone.
            1 -> if (obj as Boolean? != true && (controller as WatchPartyChatController).binding.playerChat.visibility == View.VISIBLE) {
                (controller as WatchPartyChatController).hidePanel()
            }

            2 -> {
                // A null count becomes 0, which takes the else branch and hides the badge.
                val unread: Int = obj as Int? ?: 0
                // The badge only shows while the panel is closed. For example, 5 shows "5" and 150
                // shows "99+".
                if (unread > 0 && (controller as WatchPartyChatController).binding.playerChat.visibility != View.VISIBLE) {
                    (controller as WatchPartyChatController).binding.text4.makeVisible()
                    (controller as WatchPartyChatController).binding.text4.text =
                        if (unread > 99) "99+" else unread.toString()
                } else {
                    (controller as WatchPartyChatController).binding.text4.makeGone()
                }
            }

            3 -> {
                val msg = obj as String?
                if (!msg.isNullOrEmpty()) {
                    // The three trailing arguments are ignored by showMessage. Resetting
                    // sendStatus to null afterwards fires this observer again with null, which the
                    // empty check skips, so the same message can show again later.
                    showMessage(
                        (controller as WatchPartyChatController).binding.container,
                        msg, 2131099818, null, null, 28
                    )
                    (controller as WatchPartyChatController).viewModel.sendStatus.value = null
                }
            }

            else -> {
                val text = obj as String?
                if (!text.isNullOrEmpty()) {
                    val input =
                        (controller as WatchPartyChatController).binding.playerChat.binding.searchInput
                    // Text the user already typed is never overwritten. prefillText is still
                    // cleared, so the skipped prefill is dropped.
                    if (input.text?.length == 0) {
                        input.setText(text)
                        // Puts the caret after the inserted text, e.g. at 5 for "hello".
                        input.setSelection(text.length)
                        input.requestFocus()
                    }
                    (controller as WatchPartyChatController).viewModel.prefillText.value = null
                }

            }
        }
    }
}

/** The snackbar of [view] in [color]; the last three arguments are the unused optional ones. */
private fun showMessage(view: View, text: String, color: Int, shown: Any?, dismissed: Any?, defaults: Int) =
    view.showSnackbar(text, color)
