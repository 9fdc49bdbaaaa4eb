/*
 * Runs only when the watched view gains focus, and only for mode 0. It first shows the footer,
 * then branches on the fragment's commentType. For EDIT (only while replying to a pending comment)
 * and for REPLY, it writes a header into descriptionView, refocuses the input, raises the soft
 * keyboard and shows the right panel. Each step re-reads the fragment's binding and skips its view
 * work when that binding is null. The fragment's commentType, isReplying, pendingCommentId and
 * editingComment must be set before focus arrives.
 */
package app.ui.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.binding.BaseToolbarBinding
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.CommentType
import co.torvotro.cinema.view.fragments.CommentsFragment
import unnamed.makeVisible

// Mode 0 handles focus on the comment input of CommentsFragment; any other mode (the date picker's, which nothing here builds) does nothing.
class CommentFocusListener(
    val target: Any,
    val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // Mode 0 requires target to be a CommentsFragment; any other
        // type throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val commentsFragment = target as CommentsFragment
                // Only gaining focus shows the footer and runs the per-type branch below, so
                // losing focus leaves the input unfocused.
                if (hasFocus) {
                    // A null binding skips the footer, but the per-type branch below still runs.
                    val fb = (commentsFragment.binding as BaseToolbarBinding?)?.footerLayout
                    if (fb != null) {
                        fb.makeVisible()
                    }
                }
                // Focus loss exits here, after the footer step, so no header or keyboard work
                // happens on blur.
                if (!hasFocus) return
                when (commentsFragment.commentType) {
                    // These types only get the footer shown above; nothing else changes.
                    CommentType.COMMENT, CommentType.CAST -> {
                    }
                    CommentType.EDIT -> {
                        // Both conditions are needed: not replying, or no pending comment id,
                        // leaves the input as is with just the footer shown.
                        if (!commentsFragment.isReplying || commentsFragment.pendingCommentId == null) return
                        val cb = commentsFragment.binding as BaseToolbarBinding?
                        if (cb != null) {
                            // The header name falls back in order: a non-blank name, then a
                            // non-blank username, then the anonymous string. For example, name ""
                            // and username "sam" give "sam".
                            val p1 = ViewUtils.concatPlain(
                                commentsFragment.getString(R.string.reply_to_),
                                (if (commentsFragment.editingComment?.name != null && !commentsFragment.editingComment?.name.isNullOrBlank()) commentsFragment.editingComment?.name else if (commentsFragment.editingComment?.username != null && !commentsFragment.editingComment?.username.isNullOrBlank()) commentsFragment.editingComment?.username else commentsFragment.getString(R.string.anonymous)).orEmpty(),
                            )
                            cb.descriptionView.text = p1
                        }

                        val ib = commentsFragment.binding as BaseToolbarBinding?
                        if (ib?.inputField != null) {
                            // Focus is requested before showSoftInput because the input method
                            // shows the keyboard for the focused view. Flags 0 means no extra show
                            // options.
                            val et = (commentsFragment.binding as BaseToolbarBinding).inputField
                            val ctx = commentsFragment.requireContext()
                            et.requestFocus()
                            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(et, 0)
                        }
                        val rp = commentsFragment.binding as BaseToolbarBinding?
                        val lp = rp?.rightPanel
                        if (lp != null) {
                            // The right panel is shown only when the binding still exists; it is
                            // never hidden here.
                            lp.makeVisible()
                        }
                    }
                    // Same focus and keyboard steps as EDIT, but with no isReplying or
                    // pendingCommentId gate.
                    CommentType.REPLY -> {
                        val cb = commentsFragment.binding as BaseToolbarBinding?
                        if (cb != null) {
                            // The header is a string resource followed by the edited comment's
                            // text, or an empty string when there is no comment.
                            cb.descriptionView.text = StringBuilder().append(commentsFragment.getString(2132017436)).append(commentsFragment.editingComment?.comment ?: "").toString()
                        }
                        val ib = commentsFragment.binding as BaseToolbarBinding?
                        if (ib?.inputField != null) {
                            val et = (commentsFragment.binding as BaseToolbarBinding).inputField
                            val ctx = commentsFragment.requireContext()
                            et.requestFocus()
                            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(et, 0)
                        }
                        val rp = commentsFragment.binding as BaseToolbarBinding?
                        val lp = rp?.rightPanel
                        if (lp != null) {
                            lp.makeVisible()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
            }
        }
    }
}
