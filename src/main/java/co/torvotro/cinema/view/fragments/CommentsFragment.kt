/*
 * Shows and posts comments for either a show post or a clip, picked by the CLIP_ID argument: -1
 * means a show post described by POST_INFO, and any other value, or no arguments at all, means a
 * clip. onViewCreated fixes commentType from that choice, wires the input, send button and paging,
 * and sends each view-model result to CommentsCallback. Later taps switch commentType to reply or
 * edit mode, and the send button reads it to choose which view-model call to make. resetEditState
 * clears the reply and edit fields and the panel. While attached, the fragment blocks navigation
 * in MainActivity, and it lifts that block when detached.
 */
package co.torvotro.cinema.view.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.utilities.CommentType
import co.torvotro.cinema.utilities.currentUser
import co.torvotro.cinema.utilities.observe
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.adapters.RepliesAdapter
import co.torvotro.cinema.view_model.CommentsViewModel
import com.orhanobut.hawk.Hawk
import app.ui.CommentListener
import app.ui.FragmentKey
import co.torvotro.cinema.utilities.Pagination as VoteListener
import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import app.ui.callbacks.CommentFocusListener
import app.ui.callbacks.CommentsCallback
import app.ui.binding.BaseToolbarBinding
import extensions.setupList
import unnamed.makeVisible
import unnamed.makeGone
import unnamed.loadImage

class CommentsFragment : BaseFragment<BaseToolbarBinding>(2131558429), VoteListener,
    CommentListener {
    val viewModel: CommentsViewModel by viewModels()
    /**
     * Built on first use, so isClipComment() is read at that moment, when onViewCreated hands the
     * adapter to the list; clipId is taken from the arguments then.
     */
    val commentsAdapter by lazy { RepliesAdapter(this, isClipComment()) }
    /** The actions sheet a long-pressed comment opens (ShowViewHolder fills and shows it). */
    val commentSheet = lazy { co.torvotro.cinema.view.dialogs.CommentBottomSheet() }
    val postInfo by lazy { arguments?.getParcelable<PostInfo>("POST_INFO") }
    /**
     * Without a CLIP_ID argument this is 0, not -1, so the fragment takes the clip path; with no
     * arguments bundle at all it is null, which isClipComment also counts as a clip.
     */
    val clipId by lazy { arguments?.getInt("CLIP_ID", DEFAULT_VALUE) }
    private val toolbarHidden by lazy { arguments?.getBoolean("HIDE_TOOLBAR", false) }
    private val deferredInstance by lazy { Handler(Looper.getMainLooper()) }
    var commentType: CommentType = CommentType.SHOW_COMMENT
    var position: Int = 0
    /** The reply whose deletion was last asked for. */
    var selectedReplyId: Int? = null
    var isReplying: Boolean = false
    /**
     * The comment an EDIT send targets by its id; tapping the title opens its author's profile.
     */
    var editingComment: Comment? = null
    /**
     * Sent as replyToId when commentType is REPLY; resetEditState clears it.
     */
    var pendingCommentId: Int? = null

    val extraData = HashMap<Any, Any>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Casts the host to MainActivity, so attaching to an activity of another type throws
     * ClassCastException; navigation is blocked and the cast controller hidden while comments are
     * open.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val mainActivity = activity as MainActivity
        mainActivity.canNavigate = false
        mainActivity.updateBottomNavigation(true, true)
        mainActivity.updateCastControllerVisibility(false)
    }

    /**
     * Lifts the navigation block from onAttach; the cast controller is not made visible again
     * here.
     */
    override fun onDetach() {
        super.onDetach()
        val mainActivity = activity as MainActivity
        mainActivity.canNavigate = true
        mainActivity.updateBottomNavigation(true, false)
    }

    override fun onResume() {
        super.onResume()
        // With a JWT stored in Hawk the list layout is shown, otherwise the empty view replaces
        // it; this is checked again each time the fragment resumes.
        if (Hawk.contains("JWT")) {
            binding?.rootLayout?.makeVisible()
            binding?.emptyView?.makeGone()
        } else {
            binding?.rootLayout?.makeGone()
            binding?.emptyView?.makeVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only -1 selects the show path, and only that path fills the toolbar avatar and subtitle
        // from postInfo and loads the current user's avatar.
        if (clipId == -1) {
            commentType = CommentType.SHOW_COMMENT
            with(binding) {
                this ?: return@with
                toolBar.bindFragment(this@CommentsFragment)
                toolBar.setAvatar(postInfo?.image)
                toolBar.setSubTitle(postInfo?.title)
                toolBar.setNavigationClickListener {
                    resetEditState()
                    parentFragmentManager.popBackStack()
                }
                imageView.clipToOutline = true
                imageView.loadImage(currentUser()?.image, 2131231465)
                listView.setupList(commentsAdapter)
                attachPagination(listView)
            }
        } else {
            commentType = CommentType.CLIP_COMMENT
            with(binding) {
                this ?: return@with
                toolBar.bindFragment(this@CommentsFragment)
                toolBar.setNavigationClickListener {
                    parentFragmentManager.popBackStack()
                }
                listView.setupList(commentsAdapter)
                attachPagination(listView)
            }
        }

        with(binding) {
            this ?: return@with
            // Tapping the empty view reveals the list without the JWT check that onResume makes.
            emptyView.setOnClickListener {
                binding?.rootLayout?.makeVisible()
                binding?.emptyView?.makeGone()
            }
            actionButton.setOnClickListener {
                val text = inputField.text.toString()
                // The input text is sent as is, even when empty. Without a post id, clip id or
                // editing comment, the matching branch sends nothing, except a show reply, which
                // falls back to post id 0.
                when (commentType) {
                    CommentType.SHOW_COMMENT -> postInfo?.id?.let { viewModel.addShowComment(it, CommentDto(text)) }
                    CommentType.CLIP_COMMENT -> clipId?.let { viewModel.addClipComment(it, CommentDto(text)) }
                    // A reply names the comment whose reply button was tapped, under the clip or the show.
                    CommentType.REPLY -> if (isClipComment()) clipId?.let { viewModel.addClipReply(it, CommentDto(text, replyToId = pendingCommentId)) }
                    else viewModel.addReply(postInfo?.id ?: 0, CommentDto(text, replyToId = pendingCommentId))
                    // The endpoint is chosen by isClipComment here, because commentType is EDIT
                    // for both clip and show comments.
                    CommentType.EDIT -> editingComment?.id?.let {
                        if (isClipComment()) viewModel.editClipComment(it, CommentDto(text))
                        else viewModel.editShowComment(it, CommentDto(text))
                    }
                    else -> {}
                }
            }
            titleView.setOnClickListener {
                openProfile(editingComment?.userId)
            }
            inputField.onFocusChangeListener = CommentFocusListener(this@CommentsFragment, 0)
            // Tapping the loading view hides it and fetches again from page 1.
            loadingView.setOnClickListener {
                loadingView.makeGone()
                onLoadMorePages(1)
            }
        }

        // Each result goes to its branch of CommentsCallback: the data to the even one, the
        // ErrorObj to the one after it.
        observe(viewModel.comments, CommentsCallback(this, 0), error = CommentsCallback(this, 1))
        observe(viewModel.editCommentResult, CommentsCallback(this, 2), error = CommentsCallback(this, 3))
        observe(viewModel.addReplyResult, CommentsCallback(this, 4), error = CommentsCallback(this, 5))
        observe(viewModel.deleteCommentResult, CommentsCallback(this, 6), error = CommentsCallback(this, 7))
        observe(viewModel.replies, CommentsCallback(this, 8), error = CommentsCallback(this, 9))
        observe(viewModel.addCommentResult, CommentsCallback(this, 10), error = CommentsCallback(this, 11))
        observe(viewModel.deleteReplyResult, CommentsCallback(this, 12), error = CommentsCallback(this, 13))

        // Registered for both modes, this handler clears any reply or edit state before popping
        // the back stack.
        binding?.toolBar?.setNavigationClickListener {
            resetEditState()
            parentFragmentManager.popBackStack()
        }

        // A missing arguments bundle gives null, read as false, so the toolbar stays visible.
        val hideToolbar = toolbarHidden ?: false
        if (hideToolbar) {
            binding?.toolBar?.makeGone()
        }
    }

    fun isClipComment(): Boolean {
        // True for null and for every value but -1; for example, clipId 0 from a missing argument
        // counts as a clip.
        return clipId == null || clipId != -1
    }

    /**
     * Does nothing for a null id; otherwise it opens the profile fragment with PROFILE_ID through
     * callback, and nothing opens when callback is null.
     */
    fun openProfile(userId: Int?) {
        userId?.let {
            val fragment = BaseFragment.getFragment(FragmentKey.PROFILE)
            fragment.arguments = Bundle().apply {
                putInt("PROFILE_ID", it)
            }
            (callback as BaseActivity?)?.openFragment(fragment)
        }
    }

    override fun onLoadMorePages(position: Int) {
        // Unlike isClipComment, a null clipId takes the show branch here, fetching show comments
        // for postInfo's id, or for 0 when postInfo has none.
        if (clipId != -1 && clipId != null)
            viewModel.fetchClipComments(clipId?.toInt() ?: 0, position)
        else
            viewModel.fetchComments(postInfo?.id ?: 0, position)
    }

    fun resetEditState() {
        // The input is cleared only in EDIT mode, so text typed in other modes is kept;
        // commentType itself is not reset.
        if (commentType == CommentType.EDIT) binding?.inputField?.editableText?.clear()
        isReplying = false
        binding?.rightPanel?.makeGone()
        editingComment = null
        pendingCommentId = null
    }

    /** Fills the input with the comment being edited; focusing it lets the focus listener show the edit state. */
    fun startEditing(comment: Comment) {
        // Only an explicit true checks the spoiler box; null counts as false.
        binding?.agreeCheckBox?.isChecked = comment.isSpoiled == true
        binding?.inputField?.requestFocus()
        // A null comment body leaves the field empty.
        binding?.inputField?.setText(comment.comment ?: "")
    }

    /** Focuses the input, so the focus listener shows the reply state. */
    fun focusReplyInput() {
        binding?.inputField?.requestFocus()
    }

}
