/*
 * Handles long presses by actionType. Actions 0 to 2 open the comment action sheet on a
 * ShowViewHolder for a Comment. Any other value passes a WatchPartyChatMessage to a callback
 * supplied as target.
 */
package co.torvotro.cinema.view.adapters

import android.view.View
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChatMessage
import app.catalog.ShowViewHolder

class CommentLongClickListener(
    val actionType: Int,
    val target: Any?,
    val item: Any?
) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        when (actionType) {
            // Each of these cases needs a non-null view and a ShowViewHolder target.
            0 -> {
                /**
                 * Shows the comment action sheet
                 */

                (target as ShowViewHolder).showCommentSheet(v!!, item as Comment)
            }

            1 -> {
                /**
                 * Shows the comment action sheet
                 */

                (target as ShowViewHolder).showCommentSheet(v!!, item as Comment)
            }

            2 -> {
                /**
                 * Shows the comment action sheet
                 */

                (target as ShowViewHolder).showCommentSheet(v!!, item as Comment)
            }

            else -> {
                /**
                 * Long click on a watch party chat message
                 */
                (target as (WatchPartyChatMessage) -> Unit).invoke(item as WatchPartyChatMessage)
            }
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
