/*
 * Builds one comment row in code as a ConstraintLayout and fills it from a Comment model, with a
 * nested list for its replies. The init block creates every child view, gives each a generated id,
 * adds it and styles it. bind() then runs four passes in a fixed order: text and avatar, the
 * replies adapter, visibility, and constraints. The constraints are rebuilt on each bind because
 * replies use narrower margins. Text truncation is measured after layout in a posted task, which
 * writes the shortened text with its coloured suffix back into the model. Later binds reuse that
 * stored text without measuring again.
 */
package co.torvotro.cinema.view.cards

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.utilities.CommentsClicksListener
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.tryCatch
import co.torvotro.cinema.utilities.setup
import co.torvotro.cinema.view.adapters.CommentsAdapter
import com.github.curioustechizen.ago.RelativeTimeTextView
import unnamed.makeGone as gone
import unnamed.makeInvisible as inVisible
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible
import co.torvotro.cinema.utilities.AppUtils.dpToPx

/**
 * The constructor takes a listener and a required isClipComment flag, so it lacks the standard
 * view constructor signature the lint check expects; the card can only be created from code.
 */
@SuppressLint("ViewConstructor")
class CommentCard(
    context: Context,
    attrs: AttributeSet? = null,
    val baseListener: CommentsClicksListener? = null,
    val isClipComment: Boolean
) : ConstraintLayout(context, attrs) {

    val avatarImage: ImageView
    val nameLabel: TextView
    val commentLabel: TextView
    val expandedCommentLabel: TextView
    private val timeAgoLabel: RelativeTimeTextView
    private val lineView: View
    val replyTextBtn: TextView

    /**
     * Reused on every bind: setConstraints clones the current children into it, adds connections
     * and hands it back to the layout.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Loaded once per card; both the null font and bold style go to nameLabel only.
     */
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    private val showMoreDotsLbl = context.getString(R.string.dots)
    private val showMoreLbl = context.getString(R.string.show_more)

    val editLabel: TextView
    private val editedLabel: TextView

    private val editText = context.getString(R.string.edit)
    private val editedText = context.getString(R.string.edited)
    private val replyText = context.getString(R.string.reply_text)

    val showMoreRepliesLabel: TextView
    private val showMoreRepliesText = context.getString(R.string.show_more_replies_text)

    val repliesRecyclerView: RecyclerView
    /**
     * Only assigned when a bound comment has replies, and a new adapter is made on each such bind;
     * when replies are empty, the old adapter stays attached but the list is hidden.
     */
    private lateinit var repliesAdapter: CommentsAdapter

    /**
     * Caps commentLabel's visible lines and also sets which line setTextExpandable cuts at (index
     * maxCommentLines - 2, the second line for 3).
     */
    private val maxCommentLines = 3

    init {
        avatarImage = ImageView(context)
        nameLabel = TextView(context)
        commentLabel = TextView(context, null)
        expandedCommentLabel = TextView(context, null)
        timeAgoLabel = RelativeTimeTextView(context, null)
        lineView = View(context, null)
        replyTextBtn = TextView(context)
        repliesRecyclerView = RecyclerView(context)
        editLabel = TextView(context)
        editedLabel = TextView(context)
        showMoreRepliesLabel = TextView(context)
        // Ids must exist before any ConstraintSet connection, because connections are keyed by
        // view id and new views start without one.
        generateViewsIds()
        // set animation while inner content change
        layoutTransition = LayoutTransition()
        // addView must precede setupViews: it gives each child default LayoutParams, and the setup
        // methods write layoutParams.width directly, which would fail on a null value.
        addViews()
        setupViews()
    }

    /**
     * A null comment leaves the card as it was. Visibility is set before setConstraints because
     * ConstraintSet.clone records each child's visibility and applying the set writes it back, so
     * the reverse order would restore the previous state.
     */
    fun bind(data: Comment? = null) {
        if (data != null) {
            setData(data)
            setRepliesData(data.replies, data.hasMoreReplies())
            setViewsVisibility(data)
            setConstraints(data.isReply())
        }
    }

    /**
     * commentLabel and expandedCommentLabel are switched on opposite values of isTextExpanded, so
     * exactly one of them shows; the replies list is hidden when replies is null or empty.
     */
    private fun setViewsVisibility(data: Comment) {
        setEditLabelVisibility(data.userId)
        setEditedVisibility(data.edited)
        setReplyTextBtnVisibility(data.isReply(), isClipComment)
        setLineViewVisibility(data.isReply())
        setCommentLabelVisibility(data.isTextExpanded)
        setExpandedCommentLabelVisibility(data.isTextExpanded)
        setShowMoreRepliesLabelVisibility(data.hasMoreReplies())
        setRepliesRecyclerViewVisibility(data.replies.isNullOrEmpty())
    }

    /**
     * Cloning first keeps each child's current size and visibility; the calls below only add or
     * replace connections, then the set is handed to the layout.
     */
    private fun setConstraints(isReply: Boolean = false) {
        constraintSet.clone(this)
        avatarImageConstraintSet(isReply)
        nameLabelConstraintsSet()
        commentLabelConstraintsSet(isReply)
        expandedCommentLabelConstraintsSet()
        timeAgoLabelConstraintsSet(isReply)
        replyTextBtnConstraintsSet()
        repliesRecyclerViewConstraintsSet()
        editLabelBtnConstraintsSet()
        editedLabelBtnConstraintsSet(isReply)
        showMoreRepliesLabelConstraintsSet()
        lineViewConstraintsSet(isReply)
        setConstraintSet(constraintSet)
    }

    /**
     * Replies are shown by a nested CommentsAdapter that shares this card's listener and clip
     * flag.
     */
    private fun setRepliesData(replies: ArrayList<Comment>?, hasMoreReplies: Boolean) {
        Log.d("REPLIES_TEST_TAG", "replies = ${replies?.toList()}")
        if (!replies.isNullOrEmpty()) {
            repliesAdapter =
                CommentsAdapter(baseListener, isClipComment)
            repliesAdapter.setItems(replies)
            repliesRecyclerView.setup(repliesAdapter, 1, isNestedScrollingEnabled = false)
        }
    }

    private fun generateViewsIds() {
        // Forcing left-to-right makes the START/END connections below resolve to left/right in
        // every locale.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        avatarImage.id = View.generateViewId()
        nameLabel.id = View.generateViewId()
        commentLabel.id = View.generateViewId()
        expandedCommentLabel.id = View.generateViewId()
        timeAgoLabel.id = View.generateViewId()
        lineView.id = View.generateViewId()
        replyTextBtn.id = View.generateViewId()
        repliesRecyclerView.id = View.generateViewId()
        editLabel.id = View.generateViewId()
        editedLabel.id = View.generateViewId()
        showMoreRepliesLabel.id = View.generateViewId()
    }

    private fun setupViews() {
        setupAvatarImage()
        setupNameLabel()
        setupCommentLabel()
        setupExpandableCommentLabel()
        setupTimeAgo()
        setupReplyTextBtn()
        setupRepliesRecyclerView()
        setupEditLabel()
        setupEditedLabel()
        setupShowMoreRepliesLabel()
        setupLineView()
    }

    private fun setupAvatarImage() {
        avatarImage.apply {
            setBackgroundResource(R.drawable.circle)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            // 40 dp square; the background circle and clipToOutline together clip the image to
            // that shape.
            layoutParams.width = dpToPx(avatarImage.context, 40)
            layoutParams.height = dpToPx(avatarImage.context, 40)
        }
    }

    private fun setupNameLabel() {
        nameLabel.apply {
            maxLines = 1
            textSize = 13f
            setTypeface(almaraiFont, Typeface.BOLD)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun setupCommentLabel() {
        commentLabel.apply {
            // Width 0 is match-constraint in ConstraintLayout, so the text spans from its start
            // anchor to its end anchor.
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            gravity = Gravity.START
            maxLines = maxCommentLines
            ellipsize = TextUtils.TruncateAt.END
            isLongClickable = true
        }
    }

    private fun setupExpandableCommentLabel() {
        expandedCommentLabel.apply {
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            isLongClickable = true
            // Starts gone; setExpandedCommentLabelVisibility shows it only for expanded comments.
            gone()
        }
    }

    private fun setupTimeAgo() {
        timeAgoLabel.apply {
            textSize = 11f
            setTextColor(timeAgoLabel.context.color(R.color.white_alpha_75))
            maxLines = 1
        }
    }

    private fun setupReplyTextBtn() {
        setLabelView(replyTextBtn, replyText)
        replyTextBtn.maxLines = 1
    }

    private fun setupRepliesRecyclerView() {
        val currentWidth = repliesRecyclerView.context.screenWidth()
        // A fixed width of the screen width minus 88 dp, so it does not depend on the constraints.
        repliesRecyclerView.layoutParams.width = currentWidth - dpToPx(repliesRecyclerView.context, 88)
    }

    private fun setupEditLabel() {
        setLabelView(editLabel, editText)
    }

    private fun setupEditedLabel() {
        setLabelView(editedLabel, editedText)
    }

    private fun setupShowMoreRepliesLabel() {
        setLabelView(showMoreRepliesLabel, showMoreRepliesText)
        showMoreRepliesLabel.apply {
            textSize = 13f
            setTextColor(
                ResourcesCompat.getColor(resources, R.color.cardinal, null)
            )
            gone()
        }
    }

    /**
     * Shared styling for the small action labels: no background, 11sp text, 4 dp vertical and 8 dp
     * horizontal padding, and the dimmed white colour.
     */
    private fun setLabelView(view: TextView, text: String?) {
        view.background = null
        view.text = text
        view.textSize = 11f
        val topAndBottomPadding = dpToPx(view.context, 4)
        val startAndEndPadding = dpToPx(view.context, 8)
        view.setPadding(startAndEndPadding, topAndBottomPadding,
            startAndEndPadding, topAndBottomPadding)
        view.setTextColor(view.context.color(R.color.white_alpha_75))
    }

    private fun setupLineView() {
        lineView.apply {
            setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white_alpha_20, null))
            val currentWidth = lineView.context.screenWidth()
            // The separator is the screen width minus 32 dp and 1 dp tall.
            layoutParams.width = currentWidth - dpToPx(lineView.context, 32)
            layoutParams.height = dpToPx(lineView.context, 1)
        }
    }

    /**
     * Children are drawn in the order they are added, so later views draw over earlier ones.
     */
    private fun addViews() {
        addView(avatarImage)
        addView(nameLabel)
        addView(commentLabel)
        addView(expandedCommentLabel)
        addView(timeAgoLabel)
        addView(lineView)
        addView(replyTextBtn)
        addView(repliesRecyclerView)
        addView(showMoreRepliesLabel)
        addView(editLabel)
        addView(editedLabel)
    }

    private fun setData(data: Comment?) {
        // Falls back to username when name is null.
        nameLabel.text = data?.name ?: data?.username
        avatarImage.load(data?.avatar, R.drawable.ic_user_male)
        setCommentLabelText(data)
        expandedCommentLabel.set(data?.comment)
        // A null createdAt becomes reference time 0.
        val createdAt = data?.createdAt?.toLong() ?: 0
        timeAgoLabel.setReferenceTime(createdAt)
        // Measuring runs only once per comment: after setTextExpandable marks it expandable, later
        // binds take the stored tempComment path. An isSpoiled of null skips it, as does true.
        if (data != null && !data.isTextExpandable && data.isSpoiled == false) setTextExpandable(data)
    }

    /**
     * For an expandable comment, the last dots+showMore characters of tempComment are coloured.
     * Example: length 120, suffix lengths 3 and 9 give a span over [108, 120). If tempComment is
     * no longer than the suffix, the plain comment is used.
     */
    private fun setCommentLabelText(data: Comment?) {
        if (data != null && data.isTextExpandable) {
            if (data.tempComment.length - showMoreDotsLbl.length - showMoreLbl.length > 0) {
                val spannable = SpannableString(data.tempComment)
                spannable.setSpan(
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.color_see_more,
                            null
                        )
                    ),
                    data.tempComment.length - showMoreDotsLbl.length - showMoreLbl.length,
                    data.tempComment.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                commentLabel.setText(spannable, TextView.BufferType.SPANNABLE)
            } else commentLabel.set(data.comment)
        } else if (data != null && data.isSpoiled != true) {
            commentLabel.set(data.comment)
        }
        // Runs last, so for a spoiled comment the warning text replaces whatever was set above.
        checkIfCommentIsSpoiled(data?.isSpoiled)
    }

    /**
     * The colour is set in both branches because a recycled card may still have the spoiler colour
     * from an earlier bind.
     */
    private fun checkIfCommentIsSpoiled(isSpoiled: Boolean?) {
        if (isSpoiled == true) {
            commentLabel.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.nugget, null
                )
            )
            commentLabel.set(context.getString(R.string.this_comment_contains_spoilers_click_to_reveal))
        } else commentLabel.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white, null
            )
        )
    }

    private fun setTextExpandable(data: Comment) {
        // Posting to the root view runs the check after layout, when commentLabel.layout and its
        // ellipsis counts exist; exceptions inside go through tryCatch.
        rootView.post {
            tryCatch {
                val isEllipsed = commentLabel.layout?.let {
                    it.getEllipsisCount(it.lineCount - 1) > 0
                }
                if (isEllipsed == true) {
                    // cut the comment to the visible lines and append the "show more" suffix
                    var txt = ""
                    val start = commentLabel.layout.getLineStart(0)
                    // For 3 max lines this is the end of the second visible line. Adding a third
                    // gives end * 4 / 3 in integer maths. Example: end 80, offset 26, end 106.
                    var end = commentLabel.layout.getLineEnd(maxCommentLines - 2)
                    val offset = end / 3
                    end += offset
                    // Elvis binds tighter than <=, so a null comment compares against -1 and the
                    // check fails, leaving txt empty.
                    if (start >= 0 && end <= data.comment?.length ?: -1 && end - start >= 0) {
                        txt = data.comment?.substring(
                            start, end
                        ) ?: ""
                    }
                    // The cut text keeps its length: the last dots+showMore characters are
                    // replaced by the suffix. Example: 106 chars with suffix lengths 3 and 9 keeps
                    // 94 and appends 12.
                    if (txt != data.comment && txt != "" && txt.length - showMoreDotsLbl.length - showMoreLbl.length > 0) {
                        txt = txt.removeRange(
                            txt.length - showMoreDotsLbl.length - showMoreLbl.length,
                            txt.length
                        ).toString()
                        txt += showMoreDotsLbl + showMoreLbl
                        // Stored on the model so setCommentLabelText can rebuild the same span on
                        // later binds without measuring.
                        data.tempComment = txt
                        val spannable = SpannableString(txt)
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.color_see_more,
                                    null
                                )
                            ),
                            txt.length - showMoreDotsLbl.length - showMoreLbl.length,
                            txt.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        commentLabel.setText(spannable, TextView.BufferType.SPANNABLE)
                    }
                    // Set whenever the label was ellipsized, even if no shortened text was
                    // written.
                    data.isTextExpandable = true
                }
            }
        }
    }

    private fun setReplyTextBtnVisibility(isReply: Boolean, isClipComment: Boolean) {
        // Replies never get a reply button; every top-level comment does.
        replyTextBtn.apply { if (isReply) gone() else visible() }
    }

    private fun setEditedVisibility(edited: Boolean?) {
        if (edited == true) editedLabel.visible()
        else editedLabel.gone()
    }

    private fun setEditLabelVisibility(userId: Int?) {
        // Compares against the signed-in user's id; when both ids are null they count as equal.
        val isVisible = userId == UserUtils.user?.id
        if (isVisible) editLabel.visible() else editLabel.gone()
    }

    private fun setCommentLabelVisibility(isExpanded: Boolean) {
        if (isExpanded) commentLabel.gone() else commentLabel.visible()
    }

    private fun setExpandedCommentLabelVisibility(isExpanded: Boolean) {
        if (isExpanded) expandedCommentLabel.visible() else expandedCommentLabel.gone()
    }

    private fun setShowMoreRepliesLabelVisibility(hasMoreReplies: Boolean) {
        if (hasMoreReplies) showMoreRepliesLabel.visible()
        else showMoreRepliesLabel.gone()
    }

    private fun setLineViewVisibility(isReply: Boolean) {
        // Invisible rather than gone, so a reply's separator still takes up its space and keeps
        // its constraints.
        lineView.apply { if(isReply) inVisible() else visible() }
    }

    private fun setRepliesRecyclerViewVisibility(isEmpty: Boolean) {
        repliesRecyclerView.apply { if(isEmpty) gone() else visible() }
    }

    /**
     * Replies get no start margin, since they already sit inside the parent's indented list.
     */
    private fun avatarImageConstraintSet(isReply: Boolean) {
        val startMargin = dpToPx(context, if (isReply) 0 else 16)
        val topMargin = dpToPx(context, 8)
        // In these ConstraintSet calls, 6 is START, 7 END, 3 TOP and 4 BOTTOM, and 0 is PARENT_ID.
        constraintSet.connect(avatarImage.id, 6, 0, 6, startMargin)
        constraintSet.connect(avatarImage.id, 3, 0, 3, topMargin)
    }

    private fun nameLabelConstraintsSet() {
        constraintSet.connect(nameLabel.id, 6, avatarImage.id, 7, dpToPx(nameLabel.context, 16))
        constraintSet.connect(nameLabel.id, 3, avatarImage.id, 3)
    }

    private fun commentLabelConstraintsSet(isReply: Boolean = false) {
        val endMargin = dpToPx(context, if (isReply) 0 else 16)
        val startMargin = dpToPx(context, 16)
        val topMargin = dpToPx(context, 4)
        dpToPx(context, 16)
        // Same anchors as expandedCommentLabel, so toggling between the two keeps the text in
        // place.
        constraintSet.connect(commentLabel.id, 6, avatarImage.id, 7, startMargin)
        constraintSet.connect(commentLabel.id, 7, 0, 7, endMargin)
        constraintSet.connect(commentLabel.id, 3, nameLabel.id, 4, topMargin)
        // Together with replyTextBtn's top-to-commentLabel-bottom link, this ties the two views
        // vertically in both directions.
        constraintSet.connect(commentLabel.id, 4, replyTextBtn.id, 3)
    }

    private fun expandedCommentLabelConstraintsSet() {
        val startMargin = dpToPx(context, 16)
        val endMargin = dpToPx(context, 16)
        val topMargin = dpToPx(context, 4)
        val bottomMargin = dpToPx(context, 8)
        constraintSet.connect(expandedCommentLabel.id, 6, avatarImage.id, 7, startMargin)
        constraintSet.connect(expandedCommentLabel.id, 7, 0, 7, endMargin)
        constraintSet.connect(expandedCommentLabel.id, 3, nameLabel.id, 4, topMargin)
        // Unlike commentLabel, this one adds an 8 dp gap above the reply button.
        constraintSet.connect(expandedCommentLabel.id, 4, replyTextBtn.id, 3, bottomMargin)
    }

    private fun timeAgoLabelConstraintsSet(isReply: Boolean = false) {
        val endMargin = dpToPx(context, if (isReply) 0 else 16)
        dpToPx(context, 8)
        constraintSet.connect(timeAgoLabel.id, 7, 0, 7, endMargin)
        // Top and bottom both tied to nameLabel, so the time is vertically centred on the name
        // row.
        constraintSet.connect(timeAgoLabel.id, 3, nameLabel.id, 3)
        constraintSet.connect(timeAgoLabel.id, 4, nameLabel.id, 4)
    }

    private fun replyTextBtnConstraintsSet() {
        constraintSet.connect(
            replyTextBtn.id,
            6,
            avatarImage.id,
            7,
            dpToPx(replyTextBtn.context, 8)
        )
        // The reply button, edit label and edited label all hang from commentLabel's bottom,
        // forming one row.
        constraintSet.connect(replyTextBtn.id, 3, commentLabel.id, 4)
    }

    private fun editLabelBtnConstraintsSet() {
        val startMargin = dpToPx(context, 8)
        // Sits right after the reply button; when the reply button is gone for replies,
        // ConstraintLayout collapses it and the edit label moves toward its anchor.
        constraintSet.connect(editLabel.id, 6, replyTextBtn.id, 7, startMargin)
        constraintSet.connect(editLabel.id, 3, commentLabel.id, 4)
    }

    private fun editedLabelBtnConstraintsSet(isReply: Boolean = false) {
        val endMargin = dpToPx(context, if (isReply) 0 else 16)
        constraintSet.connect(editedLabel.id, 7, 0, 7, endMargin)
        constraintSet.connect(editedLabel.id, 3, commentLabel.id, 4)
    }

    private fun showMoreRepliesLabelConstraintsSet() {
        // Aligned with the reply button's start, placed between the replies list and the
        // separator.
        constraintSet.connect(showMoreRepliesLabel.id, 6, replyTextBtn.id, 6)
        constraintSet.connect(showMoreRepliesLabel.id, 3, repliesRecyclerView.id, 4)
        constraintSet.connect(showMoreRepliesLabel.id, 4, lineView.id, 3)
    }

    private fun repliesRecyclerViewConstraintsSet() {
        val endMargin = dpToPx(context, 16)
        constraintSet.connect(repliesRecyclerView.id, 6, replyTextBtn.id, 6)
        // The nested list starts at the reply button's start and sits below it, which indents the
        // replies under the parent's text.
        constraintSet.connect(repliesRecyclerView.id, 3, replyTextBtn.id, 4)
        constraintSet.connect(repliesRecyclerView.id, 7, 0, 7, endMargin)
    }

    private fun lineViewConstraintsSet(isReply: Boolean = false) {
        val endMargin = dpToPx(context, 16)
        constraintSet.connect(lineView.id, 6, avatarImage.id, 6)
        constraintSet.connect(lineView.id, 7, 0, 7, endMargin)
        // Replies pin the separator to the top of their card and top-level comments to the bottom,
        // so a line falls between each reply and at the end of each top-level block.
        if (isReply) constraintSet.connect(lineView.id, 3, 0, 3)
        else constraintSet.connect(lineView.id, 4, 0, 4)
    }

}
