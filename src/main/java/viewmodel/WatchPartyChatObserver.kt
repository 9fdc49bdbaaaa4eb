/*
 * One observer class serves three LiveData streams, chosen by type. Type 0 handles chat message
 * lists and tracks the unread count. Type 1 resets the chat state. Any other type maps a watch
 * party error to a status message. Every path writes the view model's fields and mutable LiveData
 * through setValue, so onChanged must run on the main thread.
 */
package viewmodel

import androidx.lifecycle.Observer
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyError
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view_model.WatchPartyChatViewModel

internal class WatchPartyChatObserver(
    private val viewModel: WatchPartyChatViewModel,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // This is an unchecked cast, so a value for type 0 that is not a list throws
                // ClassCastException.
                val messages = value as List<WatchPartyChatMessage>
                if (messages.isNotEmpty()) {
                    val newestId = messages.maxOf { it.id }
                    // A negative lastMessageId means there is no baseline yet, so the first
                    // non-empty list only records its newest id and counts nothing as unread.
                    if (viewModel.lastMessageId < 0) {
                        viewModel.lastMessageId = newestId
                    } else if (newestId > viewModel.lastMessageId) {
                        val currentUserId = UserSession.getCurrentUser()?.id
                        // Counts messages newer than the previous baseline that were not sent by
                        // the current user; with no logged-in user, all of them count. For
                        // example, baseline 10 and ids 11, 12 and 13, with 12 being the user's
                        // own, gives 2.
                        val unreadDelta = messages.count {
                            it.id > viewModel.lastMessageId && (currentUserId == null || it.userId != currentUserId)
                        }

                        viewModel.lastMessageId = newestId
                        // The unread count grows only while the chat is closed and is capped at
                        // 100; for example, 99 plus 2 gives 100.
                        if (!viewModel.isChatOpen && unreadDelta > 0) {
                            viewModel.unreadCountMutable.value =
                                ((viewModel.unreadCountMutable.value ?: 0) + unreadDelta).coerceAtMost(100)
                        }
                    }
                }
            }

            1 -> {
                value as Int
                // Setting -1 restores the no-baseline state, so the next message list is treated
                // as the first one again.
                viewModel.lastMessageId = -1
                viewModel.unreadCountMutable.value = 0
                viewModel.uiEvents.value = null
                
                viewModel.sessionId = null
            }

            else -> {
                // A null error, or one without a first entry, leaves sendStatus unchanged.
                val wpError = value as WatchPartyError?
                if (wpError != null) {
                    val firstError =
                        wpError.errors?.firstOrNull()
                    if (firstError != null) {
                        // Known watch party error codes get a localized message, others use the server text
                        viewModel.sendStatus.value = when (firstError.code) {
                            "WP_07" -> viewModel.getLocalizedString(
                                2132018115
                            )

                            "WP_31" -> viewModel.getLocalizedString(
                                2132017281
                            )

                            "WP_50" -> viewModel.getLocalizedString(
                                2132017278
                            )

                            "WP_51" -> viewModel.getLocalizedString(
                                2132017283
                            )

                            "WP_52" -> viewModel.getLocalizedString(
                                2132017280
                            )

                            "WP_53" -> viewModel.getLocalizedString(
                                2132017282
                            )

                            "WP_54" -> viewModel.getLocalizedString(
                                2132017279
                            )

                            else -> firstError.message
                                ?: viewModel.getLocalizedString(2132017448)
                        }
                    }
                }
            }
        }
    }
}
