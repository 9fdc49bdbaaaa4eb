/*
 * Presents the action buttons for one comment. A comment whose userId matches the current user
 * gets delete plus either mute or unmute; any other comment gets report. Each button forwards the
 * comment id both to the handler objects and to the lambda listeners the opener sets, so either
 * style works. comment must be assigned before the view is created, since onViewCreated reads it
 * at once.
 */
package co.torvotro.cinema.view.dialogs

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.player.callbacks.ActionDispatcher
import app.player.callbacks.CallbackDispatcher2
import app.ui.binding.ButtonBarBinding
import app.ui.callbacks.CommentMuteListener as ClickHandler
import androidx.databinding.DataBindingUtil
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.utilities.UserSession
import unnamed.makeGone
import unnamed.makeVisible

class CommentBottomSheet : BaseDialogFragment<ButtonBarBinding>(R.layout.bottom_sheet_comment) {

    private val sheetViewModel by lazy {
        ViewModelProvider(this).get(
            MySheetViewModel::class.java
        )
    }

    /**
     * Called by the delete button with the comment id and its replyToId; it is cleared in
     * onDestroyView, unlike the other handlers.
     */
    var adapter: CallbackDispatcher2? = null

    /**
     * Invoked with the comment id by the report button.
     */
    var actionsHandler: ActionDispatcher? = null
    /** The screen's callback hub, set with the handlers by the comment row that opens the sheet. */
    var callback: co.torvotro.cinema.view.fragments.FragmentCallback? = null
    /**
     * Called by the unmute button (fourthButton).
     */
    var muteHandler: ClickHandler? = null
    /**
     * Called by the mute button (secondButton).
     */
    var deleteHandler: ClickHandler? = null

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)
        binding?.apply {

            if (comment.userId == UserSession.currentUser()?.id) {
                // A null isMuted counts as not muted, so the mute button is shown.
                val muteUnmute: Boolean = comment.isMuted ?: false

                if (muteUnmute) {
                    setUnmuteVisible(true)
                    setMuteVisible(false)
                } else {
                    setMuteVisible(true)
                    setUnmuteVisible(false)
                }
                setReportVisible(false)
            } else {
                setReportVisible(true)
                setMuteVisible(false)
                setUnmuteVisible(false)
                // Delete is offered only on the user's own comments.
                firstButton.makeGone()
            }

            firstButton.setOnClickListener { v ->
                deleteListener?.invoke(comment.id)
                // The screen's delete (CallbackDispatcher2 kind 2): the comment, and its parent when it is a reply.
                adapter?.invoke(comment.id, comment.replyToId)
                // Only delete closes the sheet; the mute, unmute and report buttons leave it open.
                dismiss()
            }

            // fourthButton is the unmute button and secondButton is the mute button; their
            // handlers are built with the modes 1 and 0 and get the comment id.
            fourthButton.setOnClickListener { v ->
                muteHandler?.invoke(comment.id)
                unmuteListener?.invoke(comment.id)
            }

            secondButton.setOnClickListener { v ->
                deleteHandler?.invoke(comment.id)
                muteListener?.invoke(comment.id)
            }

            thirdButton.setOnClickListener { v ->
                actionsHandler?.invoke(comment.id)
                reportListener?.invoke(comment.id)
            }
        }
    }

    /**
     * These three setters do nothing while binding is null, that is before onViewCreated binds it
     * or after onDestroyView.
     */
    fun setMuteVisible(visible: Boolean) {
        binding?.secondButton?.apply { if (visible) makeVisible() else makeGone() }
    }

    fun setUnmuteVisible(visible: Boolean) {
        binding?.fourthButton?.apply { if (visible) makeVisible() else makeGone() }
    }

    fun setReportVisible(visible: Boolean) {
        binding?.thirdButton?.apply { if (visible) makeVisible() else makeGone() }
    }

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so the opener
     * must set it before the sheet's view is created.
     */
    lateinit var comment: Comment

    // Set by screens other than CommentsFragment (CommentsActivity); each gets the comment id.
    private var muteListener: ((Int) -> Unit)? = null
    private var unmuteListener: ((Int) -> Unit)? = null
    private var deleteListener: ((Int) -> Unit)? = null
    private var reportListener: ((Int) -> Unit)? = null

    /**
     * Each setter replaces any listener set before.
     */
    fun setOnMuteClickListener(listener: (Int) -> Unit) { muteListener = listener }
    fun setOnUnMuteClickListener(listener: (Int) -> Unit) { unmuteListener = listener }
    fun setOnDeleteClickListener(listener: (Int) -> Unit) { deleteListener = listener }
    fun setOnReportClickListener(listener: (Int) -> Unit) { reportListener = listener }

    class MySheetViewModel : ViewModel()

}
