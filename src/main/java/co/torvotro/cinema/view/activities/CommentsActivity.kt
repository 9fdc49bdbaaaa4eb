/*
 * Shows, pages through and edits the comments of either a clip or a show post, chosen once by
 * whether the intent carries a CLIP_ID other than -1. onCreate sets up the toolbar and list, wires
 * the click and focus listeners, then observes each view-model result with a success and an error
 * handler. The adapter calls back into editCallback, replyCallback, longPressCallback and
 * showMoreRepliesCallback, which set the shared fields commentType, selectedComment, replyToId and
 * commentId. The send button, the focus listener and the observers then read those fields.
 * handleCancelDescription returns the screen to plain commenting after a reply or edit succeeds or
 * is dismissed.
 */
package co.torvotro.cinema.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import co.torvotro.cinema.R
import app.ui.binding.BaseToolbarBinding
import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.utilities.CommentType
import co.torvotro.cinema.utilities.CommentsClicksListener
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.Pagination
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.calculatePages
import co.torvotro.cinema.utilities.initPagination
import co.torvotro.cinema.utilities.noMoreData
import co.torvotro.cinema.utilities.resetPages
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.observe
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.utilities.vibrate
import co.torvotro.cinema.view.adapters.CommentsAdapter
import co.torvotro.cinema.view.dialogs.CommentBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view_model.CommentsViewModel
import unnamed.bindActivityLayout as bind
import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.showSnackbar as snack
import unnamed.makeVisible as visible

/**
 * Pagination supplies the page requests handled in onLoadMorePages, and CommentsClicksListener
 * receives the adapter's item actions.
 */
class CommentsActivity : BaseActivity(), Pagination, CommentsClicksListener {
    /**
     * Lazy, so the layout is bound on first access, which happens in setData during onCreate.
     */
    private val binding: BaseToolbarBinding by lazy { bind(R.layout.activity_comments) as BaseToolbarBinding }
    private val commentsViewModel: CommentsViewModel by viewModels()
    /**
     * isClip() is read once, when the adapter is first created, so the adapter's clip mode never
     * changes afterwards.
     */
    private val commentsAdapter: CommentsAdapter by lazy { CommentsAdapter(this, isClip()) }
    private val postInfo: PostInfo? by lazy { intent.getParcelableExtra<PostInfo>("POST_INFO") }
    /**
     * -1 means no clip was passed; isClip, setData and onLoadMorePages all branch on this value.
     */
    private val clipId: Int by lazy { intent.getIntExtra("CLIP_ID", -1) }
    private val commentBottomSheet: CommentBottomSheet by lazy { CommentBottomSheet() }
    private lateinit var reportBottomSheet: ReportsBottomSheet
    /**
     * selectedComment, isReply and replyToId describe the reply or edit in progress, and
     * handleCancelDescription resets all three.
     */
    private var selectedComment: Comment? = null
    private var isReply = false
    private var replyToId: Int? = null
    /**
     * Holds the id last picked in the long-press sheet; the delete observer removes the adapter
     * item with this id.
     */
    private var commentId = 0
    /**
     * Acts as the input mode: the send button dispatches on it and the focus listener shows a
     * description only for REPLY and EDIT.
     */
    var commentType = CommentType.SHOW_COMMENT
    /**
     * Holds the next reply page to request for each comment id; a missing key starts at page 1.
     */
    private val commentsAndItsRepliesPage = hashMapOf<Int, Int>()//pairs commentId -> page

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setData must run first, because it sets the starting commentType and attaches the
        // adapter and pagination before any listener or observer can use them.
        setData()
        setCallbacks()
        setObservers()
    }

    private fun setData() {
        //if you opened the clip we would set its info, else we will set show info
        if (clipId != -1)
            setDataForClips()
        else setDataForShows()


    }

    private fun setCallbacks() {
        registerLabelClickListener()
        sendBtnClickListener()
        cancelDescriptionClickListener()
        inputCommentFocusListener()
        loadingClickListener()
    }

    private fun setObservers() {
        setCommentsObserver()
        setDeleteCommentObserver()
        setAddCommentObserver()
        setAddReplyObserver()
        setEditCommentObserver()
        setRepliesObserver()
    }

    private fun setCommentsObserver() {
        observe(commentsViewModel.comments, { comments ->
            binding.loadingView.setState(EnumLoading.SUCCESS)
            // A null or empty page ends pagination instead of appending nothing.
            if (comments.comments.isNullOrEmpty()) {
                noMoreData()
            } else {
                // The page count comes from the response, so paging stops at totalPages; it may be
                // null.
                calculatePages(comments.pagination?.totalPages)
                commentsAdapter.setItems(comments.comments)
                Log.d("CLIPS_COMMENTS_TAG", "setCommentsObserver() called with: comments = ${comments.comments?.toList()}")
            }
        }) { errorObj: ErrorObj ->
            noMoreData()
            binding.loadingView.setState(errorObj.loadingStatus)
        }
    }

    private fun setDeleteCommentObserver() {
        observe(commentsViewModel.deleteComment, {
            Log.d("COMMENTS_TESTING_TAG", "setDeleteCommentObserver() called with success response")
            // This relies on commentId still holding the id chosen in the delete action when the
            // response arrives.
            commentsAdapter.removeComment(commentId)
        }) {
            // Falls back to the generic error string when the response has no first error message.
            binding.inputField.snack(it.errors?.firstOrNull()?.message
                    ?: getString(R.string.error), R.color.free_speech_red, true)
        }
    }

    private fun setAddCommentObserver() {
        observe(commentsViewModel.addComment, { comment ->// receive comment which just added first
            binding.inputField.editableText.clear()
            // Inserts at position 0 so the newly added comment appears at the top of the list.
            commentsAdapter.setItem(comment, 0)
        }) {
            binding.inputField.snack(it.errors?.firstOrNull()?.message
                    ?: getString(R.string.error), R.color.free_speech_red, true)
        }
    }

    private fun setAddReplyObserver() {
        observe(commentsViewModel.addReply, { reply ->
            binding.inputField.editableText.clear()
            commentsAdapter.addReplyForComment(reply)
            // A finished reply clears the panel and returns to plain show or clip commenting.
            handleCancelDescription()
        }) {
            binding.inputField.snack(it.errors?.firstOrNull()?.message
                    ?: getString(R.string.error), R.color.free_speech_red, true)
        }
    }

    private fun setEditCommentObserver() {
        observe(commentsViewModel.editComment, { comment ->
            binding.inputField.editableText.clear()
            commentsAdapter.updateComment(comment)
            // As with replies, the edit panel and selected comment are cleared once the server
            // returns the updated comment.
            handleCancelDescription()
        }) {
            binding.inputField.snack(it.errors?.firstOrNull()?.message
                    ?: getString(R.string.error), R.color.free_speech_red, true)
        }
    }

    private fun setRepliesObserver() {
        observe(commentsViewModel.replies, { replies ->
            commentsAdapter.loadReplies(replies)
        }) {
            binding.inputField.snack(it.errors?.firstOrNull()?.message
                    ?: getString(R.string.error), R.color.free_speech_red, true)
        }
    }

    private fun registerLabelClickListener() {
        // emptyView is shown only to logged-out users, so tapping it opens sign-in.
        binding.emptyView.setOnClickListener {
            startActivity(Intent(this, AuthActivity::class.java))
        }
    }

    private fun sendBtnClickListener() {
        binding.apply {
            binding.actionButton.setOnClickListener {
                vibrate(1)
                // Blank or whitespace-only input is ignored, so nothing is sent.
                if (binding.inputField.text.toString().isNotBlank()) {
                    when (commentType) {
                        CommentType.SHOW_COMMENT -> {
                            sendShowComment()
                        }
                        CommentType.CLIP_COMMENT -> {
                            sendClipComment()
                        }
                        CommentType.REPLY -> {
                            sendReply()
                        }
                        CommentType.EDIT -> {
                            sendEditedComment()
                        }
                        else -> {}
                    }
                }
            }
        }
    }


    /**
     * Sends the input as the new text of selectedComment, to the clip or show endpoint; a missing
     * selection becomes id 0.
     */
    fun sendEditedComment() {
        with(binding) {
            val commentDto = CommentDto(
                comment = binding.inputField.text.toString(),
                spoiled = binding.agreeCheckBox.isChecked,
                replyToId = replyToId
            )
            if (isClip()) {
                commentsViewModel.editClipComment(selectedComment?.id ?: 0, commentDto)
            } else
                commentsViewModel.editShowComment(selectedComment?.id ?: 0, commentDto)
        }

    }

    /**
     * replyToId was set to the parent comment's id by replyCallback, and the CommentDto carries it
     * to the server.
     */
    fun sendReply() {
        with(binding) {
            val commentDto = CommentDto(
                comment = binding.inputField.text.toString(),
                spoiled = binding.agreeCheckBox.isChecked,
                replyToId = replyToId
            )
            // Replies on a clip go to the clip endpoint with replyToId set; show replies use the
            // show post id.
            if (isClip()) {
                commentsViewModel.addClipReply(clipId, commentDto)
            } else {
                val postId = postInfo?.id ?: 0
                commentsViewModel.addReply(postId, commentDto)
            }
        }


    }

    fun sendShowComment() {
        sendShowCommentAndReply()
    }

    /**
     * The replyToId parameter shadows the field, and sendShowComment passes nothing, so show
     * comments are always sent with replyToId null.
     */
    private fun sendShowCommentAndReply(replyToId: Int? = null) {
        with(binding) {

            val commentDto = CommentDto(
                comment = binding.inputField.text.toString(),
                spoiled = binding.agreeCheckBox.isChecked,
                replyToId = replyToId
            )
            val postId = postInfo?.id ?: 0
            commentsViewModel.addShowComment(postId, commentDto)

        }

    }

    /**
     * Uses the replyToId field, which is null in CLIP_COMMENT mode at start and after
     * handleCancelDescription.
     */
    fun sendClipComment() {
        with(binding) {
            val commentDto = CommentDto(
                comment = binding.inputField.text.toString(),
                spoiled = binding.agreeCheckBox.isChecked,
                replyToId = replyToId
            )
            commentsViewModel.addClipComment(clipId, commentDto)
        }
    }


    private fun inputCommentFocusListener() {
        binding.inputField.setOnFocusChangeListener { _, b ->
            if (b) {
                // Any gain of focus reveals the footer, whatever the mode.
                binding.footerLayout.visible()
            }
            // Only gaining focus refreshes the description, while commentType stays REPLY or
            // EDIT, so losing focus leaves the input unfocused.
            if (!b) return@setOnFocusChangeListener
            when (commentType) {
                CommentType.REPLY -> {
                    // The reply description appears only when replyCallback has set both isReply
                    // and replyToId.
                    if (isReply)
                        if (replyToId != null) {
                            with(binding) {
                                // name first, then username, then a generic label
                                descriptionView.text = "${getString(R.string.replying_to)}${
                                    if (selectedComment?.name.isNullOrBlank()) {
                                        if (selectedComment?.username.isNullOrBlank()) getString(R.string.user)
                                        else selectedComment?.username
                                    } else selectedComment?.name
                                }"
                                // Requests focus again and asks the input method to show the
                                // keyboard, since focus can be gained without the keyboard
                                // opening.
                                showKeyboard(binding.inputField, this@CommentsActivity)
                                binding.rightPanel.visible()
                            }

                        }
                }
                CommentType.EDIT -> {

                    // Shows the edit label followed by the original comment text being edited.
                    binding.descriptionView.text = getString(R.string.edit_comment) + selectedComment?.comment
                    showKeyboard(binding.inputField, this@CommentsActivity)
                    binding.rightPanel.visible()
                }
                else -> {}
            }
        }
    }

    /**
     * Focus is requested before showSoftInput, because the input method shows the keyboard only
     * for a view that has focus.
     */
    private fun showKeyboard(mEtSearch: EditText, context: Context) {
        mEtSearch.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEtSearch, 0)
    }

    private fun loadingClickListener() {
        // The retry action puts the view back into LOADING, resets the page counters and empties
        // the adapter so pages start again from the first.
        co.torvotro.cinema.view.LoadingView.bindActionButton(binding.loadingView) {
            binding.loadingView.setState(EnumLoading.LOADING)
            resetPages()
            commentsAdapter.removeItems()
        }
    }

    /**
     * Show mode fills the toolbar with the post's image and title and shows the user's avatar,
     * with a default drawable when there is none.
     */
    private fun setDataForShows() {
        commentType = CommentType.SHOW_COMMENT
        binding.toolBar.run {
            bindFragment(this@CommentsActivity)
            setAvatar(postInfo?.image)
            setSubTitle(postInfo?.title)
            setNavigationClickListener { finish() }
        }
        binding.imageView.run {
            clipToOutline = true
            load(UserUtils.user?.image, R.drawable.ic_user_male)
        }
        binding.listView.setup(commentsAdapter, 1, reverseLayout = false)
        // Pagination is attached after the adapter is set on the list, and its page requests reach
        // onLoadMorePages.
        initPagination(binding.listView)
    }

    /**
     * Clip mode sets only navigation on the toolbar; no post avatar, title or user image is set.
     */
    private fun setDataForClips() {
        commentType = CommentType.CLIP_COMMENT
        binding.toolBar.run {
            bindFragment(this@CommentsActivity)
            setNavigationClickListener { finish() }
        }
        binding.listView.setup(commentsAdapter, 1, reverseLayout = false)
        initPagination(binding.listView)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from AuthActivity after signing in shows the
        // comment input.
        checkUserAccountForComment()
    }

    private fun checkUserAccountForComment() {
        if (UserSession.isLoggedIn()) {
            binding.rootLayout.visible()
            binding.emptyView.gone()
        } else {
            binding.rootLayout.gone()
            binding.emptyView.visible()
        }
    }

    private fun cancelDescriptionClickListener() {
        binding.titleView.setOnClickListener {
            handleCancelDescription()
        }
    }

    private fun handleCancelDescription() {
        // Only an edit prefilled the input with the old text, so only then is it cleared; a reply
        // draft is kept.
        if (commentType == CommentType.EDIT) binding.inputField.editableText.clear()
        isReply = false
        binding.rightPanel.gone()
        selectedComment = null
        replyToId = null
        // back to plain commenting once a reply or edit is finished or cancelled
        commentType = if (isClip()) CommentType.CLIP_COMMENT else CommentType.SHOW_COMMENT
    }


    /**
     * Clip comments are fetched by clipId; otherwise by the post id, or 0 when postInfo is
     * missing.
     */
    override fun onLoadMorePages(page: Int) {
        if (clipId != -1)
            commentsViewModel.fetchClipComments(clipId, page)
        else {
            val postId = postInfo?.id ?: 0
            commentsViewModel.fetchComments(postId, page)
        }
    }

    override fun editCallback(comment: Comment, position: Int) {
        commentType = CommentType.EDIT
        // Focus is cleared first so the later requestFocus counts as a gain and the focus listener
        // fills the edit description.
        binding.inputField.clearFocus()
        selectedComment = comment
        // Posted so it runs after the focus change; the spoiler box and the old text are set while
        // in EDIT mode.
        binding.root.post {
            binding.agreeCheckBox.isChecked = comment.isSpoiled == true
            binding.inputField.requestFocus()
            binding.inputField.setText(comment.comment ?: "")
        }
    }

    override fun replyCallback(comment: Comment, position: Int) {
        if (UserSession.isLoggedIn()) {
            // Leaving an edit clears its prefilled text so the old comment is not sent as the
            // reply.
            if (commentType == CommentType.EDIT)
                binding.inputField.editableText.clear()
            commentType = CommentType.REPLY
            // Clearing focus and then requesting it in a posted task makes the focus listener run
            // with the REPLY mode and selection already set.
            binding.inputField.clearFocus()
            isReply = true
            selectedComment = comment
            replyToId = comment.id
            binding.inputField.post { binding.inputField.requestFocus() }
        } else startActivity(Intent(this, AuthActivity::class.java))
    }

    override fun showMoreRepliesCallback(commentId: Int): Int {
        Log.d("REPLIES_TEST_TAG", "commentId = $commentId")
        // Example: the first call for comment 5 fetches page 1, stores 2 and returns 2; the next
        // call fetches page 2 and returns 3.
        val page = commentsAndItsRepliesPage.getOrPut(commentId) { 1 }
        commentsViewModel.fetchReplies(commentId, page, isClip())
        commentsAndItsRepliesPage[commentId] = page + 1
        return page + 1
    }

    override fun longPressCallback(data: Comment, position: Int) {
        // Long press does nothing for logged-out users.
        if (UserSession.isLoggedIn()) {
            vibrate(1)
            commentBottomSheet.run {
                comment = data
                showDialog(supportFragmentManager)
                // The sheet's listeners are set again on each long press, so they act on this
                // press's data.
                setOnMuteClickListener { commentIdl ->
                    commentId = commentIdl
                    commentsViewModel.muteComment(commentId, isClip())
                    // The muted flag is changed locally right after the request is sent, without
                    // waiting for a response; the item is found by equality with data.
                    commentsAdapter.items.find { it == data }?.apply { isMuted = true }
                }
                setOnUnMuteClickListener { commentIdl ->
                    commentId = commentIdl
                    commentsViewModel.unmuteComment(commentId, isClip())
                    commentsAdapter.items.find { it == data }?.apply { isMuted = false }
                }
                setOnDeleteClickListener {
                    // Stores the id so the delete observer can remove the matching item once the
                    // server confirms.
                    commentId = it
                    if (isClip()) {
                        commentsViewModel.deleteClipComment(commentId)
                    } else {
                        val postId = postInfo?.id ?: 0
                        commentsViewModel.deleteShowComment(postId, commentId)
                    }
                }
                setOnReportClickListener {
                    commentId = it
                    Log.d("ReportBottomSheetTAG", "Report clickListener called")
                    Log.d("ReportBottomSheetTAG", "comment to be reported ID = $commentId")
                    // A new report sheet is built for each report; this is the only place the
                    // lateinit field is assigned.
                    reportBottomSheet = ReportsBottomSheet(commentId, "COMMENTS", "COMMENTS")
                    reportBottomSheet.showDialog(supportFragmentManager)
                }
            }
        }
    }


    private fun isClip(): Boolean = clipId != -1


}
