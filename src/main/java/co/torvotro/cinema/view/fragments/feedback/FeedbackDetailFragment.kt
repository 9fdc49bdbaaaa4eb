/*
 * Shows one feedback post and its comments, and drives votes, subscription, comment writing,
 * editing, deleting and reactions through one fragment-scoped view model. The post number from the
 * arguments is the key for every load. Eight state streams are each observed with two
 * FeedbackDetailResultHandler instances, told apart only by number, around an empty middle
 * callback. Clicks go to listener objects that are also told apart only by an index. Edit mode
 * lives in editingCommentId and editingOriginalContent: it is saved with the instance state,
 * restored in onViewCreated and reset by clearEditing. bindPost redraws the whole header and keeps
 * the last post in feedbackPost.
 */
package co.torvotro.cinema.view.fragments.feedback

import E2.FeedbackCommentsAdapter
import E2.TaggedClickListener as OriginalFeedbackClickHandler
import app.feedback.listeners.FeedbackDetailFunction as FeedbackDetailHandler
import app.feedback.listeners.FeedbackDetailClickListener
import app.feedback.listeners.FeedbackDetailResultHandler
import app.ui.binding.ListBaseBinding
import app.ui.binding.SingleTextItemBinding
import feedback.FeedbackStatusFilters
import util.FeedbackTextFormatter
import unnamed.loadImage
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost
import co.torvotro.cinema.model.networking.feedback.FeedbackTokenManager
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view_model.feedback.FeedbackDetailViewModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.showSnackbar

class FeedbackDetailFragment : BaseFragment<ListBaseBinding>(R.layout.fragment_feedback_detail) {

    /**
     * viewModels() scopes this to the fragment, so it outlives view recreation; the comment
     * callbacks reach it through this internal field.
     */
    internal val viewModel: FeedbackDetailViewModel by viewModels()
    /**
     * Created once per fragment instance rather than per view, so a recreated view gets the same
     * adapter with the same three callbacks: menu, reaction picker, then reaction toggle.
     */
    val commentsAdapter by lazy {
        FeedbackCommentsAdapter(
            FeedbackCommentMenuCallback(this),
            FeedbackCommentReactionCallback(this),
            FeedbackCommentReactionToggle(this),
        )
    }
    /**
     * The post number comes in the "FEEDBACK_POST_NUMBER" argument its openers set. If the key is
     * absent, getInt returns 0 and requireArguments throws when no arguments bundle exists.
     */
    internal val feedbackId: Int by lazy { requireArguments().getInt("FEEDBACK_POST_NUMBER") }

    /**
     * The last post given to bindPost. It is null until the first bind and is set even when no
     * view exists to draw it.
     */
    internal var feedbackPost: FeedbackPost? = null
    /**
     * Id of the comment being edited, or null when the input posts a new comment.
     */
    internal var editingCommentId: Int? = null
    /**
     * Text of the comment before editing. It is saved only when non-null, so a restore can find
     * the id but read null here.
     */
    internal var editingOriginalContent: String? = null

    /**
     * Only non-null edit fields are written. The presence of the id key is what onViewCreated
     * later tests to re-enter edit mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        editingCommentId?.let { outState.putInt("editingCommentId", it) }
        editingOriginalContent?.let { outState.putString("editingOriginalContent", it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbarView?.binding?.toolbar?.setNavigationIcon(R.drawable.ic_left_arrow)
        binding?.toolbarView?.setNavigationClickListener(FeedbackDetailHandler(this, 0))
        binding?.toolbarView?.setTitle(getString(R.string.feedback_detail_subtitle))

        binding?.recycler?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = commentsAdapter
            // Turning nested scrolling off stops the recycler from dispatching nested scroll
            // events to a scrolling parent.
            isNestedScrollingEnabled = false
        }
        // A pull reloads through refresh with the same post number used for the first load.
        binding?.swipe?.setOnRefreshListener { viewModel.refresh(feedbackId) }
        // The six click targets share one listener class and differ only by index 0 to 5. The
        // index picks the action, so changing a number moves that action to another view.
        binding?.descriptionContainer?.setOnClickListener(FeedbackDetailClickListener(this, 0))
        binding?.durationText?.setOnClickListener(FeedbackDetailClickListener(this, 1))
        binding?.rightContainer?.setOnClickListener(FeedbackDetailClickListener(this, 2))
        binding?.button?.setOnClickListener(FeedbackDetailClickListener(this, 3))
        binding?.categoryText?.setOnClickListener(FeedbackDetailClickListener(this, 4))
        binding?.back?.setOnClickListener(FeedbackDetailClickListener(this, 5))

        // Across the eight streams the handler numbers 0 to 15 are each used once. The number
        // given, not the order of these calls, decides what each handler does.
        observeState(viewLifecycleOwner, viewModel.postState, FeedbackDetailResultHandler(this, 1), {}, FeedbackDetailResultHandler(this, 2))
        observeState(viewLifecycleOwner, viewModel.commentsState, FeedbackDetailResultHandler(this, 3), {}, FeedbackDetailResultHandler(this, 10))
        observeState(viewLifecycleOwner, viewModel.voteState, FeedbackDetailResultHandler(this, 6), {}, FeedbackDetailResultHandler(this, 7))
        observeState(viewLifecycleOwner, viewModel.subscriptionState, FeedbackDetailResultHandler(this, 13), {}, FeedbackDetailResultHandler(this, 14))
        observeState(viewLifecycleOwner, viewModel.addCommentState, FeedbackDetailResultHandler(this, 4), {}, FeedbackDetailResultHandler(this, 5))
        observeState(viewLifecycleOwner, viewModel.deleteCommentState, FeedbackDetailResultHandler(this, 11), {}, FeedbackDetailResultHandler(this, 12))
        observeState(viewLifecycleOwner, viewModel.editCommentState, FeedbackDetailResultHandler(this, 8), {}, FeedbackDetailResultHandler(this, 9))
        observeState(viewLifecycleOwner, viewModel.reactionState, FeedbackDetailResultHandler(this, 15), {}, FeedbackDetailResultHandler(this, 0))

        // A fresh start loads both the post and its comments. After recreation the view model
        // keeps its state, so nothing is reloaded here unless it was recreated after process
        // death and holds nothing; from saved state only the edit mode is restored.
        if (savedInstanceState == null || viewModel.postState.value == null) {
            viewModel.loadPost(feedbackId)
            viewModel.loadComments(feedbackId)
        }
        // Only the note bar and the check icon are restored here. The input's text is not written
        // by this code.
        if (savedInstanceState?.containsKey("editingCommentId") == true) {
            editingCommentId = savedInstanceState.getInt("editingCommentId")
            editingOriginalContent = savedInstanceState.getString("editingOriginalContent")
            binding?.noteContainer?.visibility = View.VISIBLE
            binding?.button?.setImageResource(R.drawable.ic_check)
        }
    }

    /**
     * Undoes what edit mode sets, then empties the input and hides the keyboard. Every binding
     * access is null-safe, so calling it without a view only clears the two fields.
     */
    internal fun clearEditing() {
        editingCommentId = null
        editingOriginalContent = null
        binding?.noteContainer?.visibility = View.GONE
        binding?.button?.setImageResource(R.drawable.ic_send)
        binding?.input?.setText("")
        // With no input view the context is null, the manager lookup gives null, and the hide call
        // is skipped.
        val imm = binding?.input?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding?.input?.windowToken, 0)
    }

    /**
     * The post is stored before the binding and context checks, so it is kept even when nothing
     * can be drawn.
     */
    internal fun bindPost(post: FeedbackPost) {
        feedbackPost = post
        val binding = binding ?: return
        val context = binding.root.context ?: return

        // getInfo gives a string resource for the badge text and a second value that is passed
        // straight to setTint. mutate() gives this badge its own drawable state, so the tint does
        // not spread to other users of the same drawable.
        val (titleRes, colorRes) = FeedbackStatusFilters.getInfo(post.status)
        binding.badgeView.text = context.getString(titleRes)
        binding.badgeView.background?.mutate()?.let { drawable ->
            DrawableCompat.setTint(drawable, colorRes)
        }
        binding.titleView.text = post.title ?: ""
        binding.captionView.text = post.user?.name ?: ""
        // The marker shows only for the exact role string "administrator"; any other role, or a
        // missing user or role, hides it.
        binding.leftIcon.visibility = if (post.user?.role == "administrator") View.VISIBLE else View.GONE
        binding.detailText.text = FeedbackTextFormatter.formatDate(post.createdAt)
        // Only an explicit false shows this row; both null and true hide it.
        binding.tagsRow.visibility = if (post.isApproved == false) View.VISIBLE else View.GONE

        FeedbackTextFormatter.bindContent(binding.descriptionText, post.description)

        // Attachments
        binding.keywordsContainer.removeAllViews()
        // Both containers are emptied and rebuilt on every bind, so binding twice never stacks
        // duplicates. Each attachment is forced to a square whose side is feedback_attachment_size
        // in pixels.
        val inflater = LayoutInflater.from(binding.keywordsContainer.context)
        val attachmentSize = binding.keywordsContainer.context.resources.getDimensionPixelSize(R.dimen.feedback_attachment_size)
        post.attachments.orEmpty().forEach { url ->
            val imageView = inflater.inflate(R.layout.item_feedback_attachment, binding.keywordsContainer, false) as ImageView
            val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = attachmentSize
            params.height = attachmentSize
            imageView.layoutParams = params
            imageView.loadImage(url)
            binding.keywordsContainer.addView(imageView)
        }

        // Tags
        binding.tagsContainer.removeAllViews()
        val tagInflater = LayoutInflater.from(binding.tagsContainer.context)
        post.tags.orEmpty().forEachIndexed { index, id ->
            val tagName = post.tagNames?.getOrNull(index) ?: id
            val tagBinding = SingleTextItemBinding.inflateItem(tagInflater, binding.tagsContainer)
            tagBinding.title.text = tagName.toString()
            binding.tagsContainer.addView(tagBinding.root)
        }

        // Response
        post.response?.let { response ->
            binding.customContainer.visibility = View.VISIBLE
            binding.scoreText.text = response.text ?: ""
            val original = response.original

            // The link needs both the status "duplicate" and a number on the original. Without
            // either, it stays hidden even though a response is shown.
            if (post.status == "duplicate" && original?.number != null) {
                binding.yearText.visibility = View.VISIBLE
                binding.yearText.text = getString(R.string.feedback_item_duplicate, original.number)
                // A tap goes to OriginalFeedbackClickHandler with index 20 and the original post
                // object.
                binding.yearText.setOnClickListener(OriginalFeedbackClickHandler(20, this, original))
            } else {
                binding.yearText.visibility = View.GONE
            }
        } ?: run {
            binding.customContainer.visibility = View.GONE
        }

        // votesCount is both the plural selector and the number filled into the text. In English,
        // for example, 1 picks the singular form and 3 the plural.
        binding.priceText.text = resources.getQuantityString(
            R.plurals.feedback_item_votes,
            post.votesCount,
            post.votesCount
        )
        // hasVoted is passed as it is, so it is a non-null Boolean. subscribed below is compared
        // with true, so a null there styles the row as not subscribed.
        applyVoteStyle(binding.descriptionContainer, binding.imageView, binding.priceText, post.hasVoted)

        val userId = post.user?.id
        // A post without a user id is never owned. Only when the id equals
        // FeedbackTokenManager.currentUserId() is the back view shown.
        val isOwner = userId != null && userId == FeedbackTokenManager.currentUserId()
        applyVoteStyle(binding.rightContainer, binding.rightIcon, null, post.subscribed == true)
        binding.back.visibility = if (isOwner) View.VISIBLE else View.GONE
    }

    /** A failed request is reported in a snackbar; the screen keeps what it shows. */
    internal fun showError() {
        view?.showSnackbar(getString(R.string.feedback_load_failed), R.color.background_semi)
    }

    /**
     * Does nothing when there is no view. Unlike showError, it passes no color to showSnackbar.
     */
    internal fun showMessage() {
        val view = view ?: return
        view.showSnackbar(getString(R.string.feedback_item_edit_owner_only))
    }

    companion object {
        /**
         * Color the parent ViewGroup's background, its leading icon (tint), and an optional
         * text label (text color) in a single voting/selected color state. Each caller passes
         * the icon and label that belong to its group (e.g. the bottom row uses both, the
         * subscribe row uses only the icon).
         */
        internal fun applyVoteStyle(
            lead: ViewGroup?,
            thumb: ImageView?,
            label: TextView?,
            voted: Boolean,
        ) {
            // Without a group or its context nothing is styled, even when a thumb or label is
            // given.
            val group = lead ?: return
            val context = group.context ?: return
            val background = if (voted) R.drawable.feedback_bottom_action_background_selected else R.drawable.feedback_bottom_action_background_default
            val colorRes = if (voted) R.color.clr_cinema_main else R.color.clr_white
            // A new drawable is loaded on every call, so the group's previous background is
            // replaced, not recolored.
            group.background = ContextCompat.getDrawable(context, background)

            // One color resource colors both parts: the icon gets it as a state list, the label as
            // a single resolved color.
            val colorState = ContextCompat.getColorStateList(context, colorRes)

            thumb?.imageTintList = colorState
            label?.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
