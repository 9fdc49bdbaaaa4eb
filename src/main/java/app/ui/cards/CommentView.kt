/*
 * Builds a comment card entirely in code: a ConstraintLayout holding an avatar, a name, collapsed
 * and expanded comment text, a relative time, reply, edit and edited labels, a nested replies
 * list, a show-more-replies label and a divider line. The constructor creates every child, gives
 * it a generated id, adds it and styles it once. After that, bindComment fills in the data, builds
 * a replies adapter when there are replies, sets each child's visibility and finally lays the
 * children out with a ConstraintSet cloned from the current layout. Text that may need a read-more
 * control is handed to CommentExpandRunnable, which is posted to the root view's queue. The
 * collapsed label then shows either tempComment with a colored tail, the plain comment or a
 * spoiler notice.
 */
package app.ui.cards

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.constraints.ViewUtils
import app.dispatch.CommentExpandRunnable
import co.torvotro.cinema.utilities.setup
import app.ui.CommentListener
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.setTextSafe
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.adapters.RepliesAdapter
import com.github.curioustechizen.ago.RelativeTimeTextView
import java.util.Objects

/**
 * One instance can be rebound to different comments by calling bindComment again. The
 * repliesNested flag fixed at construction is passed on to every RepliesAdapter it creates.
 */
class CommentView : ConstraintLayout {

    val maxVisibleReplies = 3
    private val repliesNested: Boolean
    val baseListener: CommentListener
    /**
     * Assigned only inside bindComment, and only when the comment has at least one reply. Reading
     * it before such a bind throws UninitializedPropertyAccessException.
     */
    lateinit var repliesAdapter: RepliesAdapter

    val avatarImage: ImageView = ImageView(context)
    val nameLabel: TextView = TextView(context)
    /**
     * Collapsed text, capped at three lines, while expandedCommentLabel below carries the full
     * comment. setViewsVisibility shows one of the two and hides the other, based on
     * isTextExpanded.
     */
    val commentLabel: TextView = TextView(context, null)
    val expandedCommentLabel: TextView = TextView(context, null)
    private val timeLabel: RelativeTimeTextView = RelativeTimeTextView(context, null)
    private val lineView: View = View(context, null)
    val replyTextBtn: TextView = TextView(context)
    private val constraintSet: ConstraintSet = ConstraintSet()

    /**
     * Only the lengths of these two strings matter here: setCommentLabelText uses their sum to
     * size the colored tail of tempComment.
     */
    val readMoreText: String = context.getString(R.string.more)
    val readLessText: String = context.getString(R.string.show_less)
    val editLabel = TextView(context)
    private val editedLabel = TextView(context)

    val showMoreRepliesLabel = TextView(context)
    val repliesRecyclerView = RecyclerView(context, null)

    constructor(context: Context, listener: CommentListener, repliesNested: Boolean)
            : super(context, null) {

        val boldFont = ResourcesCompat.getFont(context, R.font.nc_bd)

        this.baseListener = listener
        this.repliesNested = repliesNested
        val editLabelText = context.getString(R.string.edit)
        val editedLabelText = context.getString(R.string.edited)
        val showReplyBtnTitle = context.getString(R.string.reply)
        val showMoreRepliesBtnText = context.getString(R.string.show_more_replies)
        // Forcing LTR makes every START/END connection in setConstraints resolve to left/right,
        // whatever the device locale is.
        this.layoutDirection = ConstraintLayout.LAYOUT_DIRECTION_LTR

        // Ids must be set before setConstraints runs, because ConstraintSet.clone throws when any
        // child of the layout lacks an id, and every connect call addresses children by id.
        avatarImage.id = View.generateViewId()
        nameLabel.id = View.generateViewId()
        commentLabel.id = View.generateViewId()
        expandedCommentLabel.id = View.generateViewId()
        timeLabel.id = View.generateViewId()
        lineView.id = View.generateViewId()
        replyTextBtn.id = View.generateViewId()
        repliesRecyclerView.id = View.generateViewId()
        editLabel.id = View.generateViewId()
        editedLabel.id = View.generateViewId()
        showMoreRepliesLabel.id = View.generateViewId()
        // Animates the layout changes that follow visibility switches, such as expanding text or
        // showing replies.
        this.layoutTransition = LayoutTransition()

        // addView gives each child default layout params, which the later width and height
        // assignments on avatarImage, repliesRecyclerView and lineView depend on being non-null.
        this.addView(avatarImage)
        this.addView(nameLabel)
        this.addView(commentLabel)
        this.addView(expandedCommentLabel)
        this.addView(timeLabel)
        this.addView(lineView)
        this.addView(replyTextBtn)
        this.addView(repliesRecyclerView)
        this.addView(showMoreRepliesLabel)
        this.addView(editLabel)
        this.addView(editedLabel)

        avatarImage.setBackgroundResource(R.drawable.circle_white_smoke)
        ViewUtils.configureImageView(avatarImage, ImageView.ScaleType.CENTER_CROP, true).apply {
            this.width = AppUtils.dpToPxInt(avatarImage.context, 40)
        }
        avatarImage.layoutParams.height = AppUtils.dpToPxInt(avatarImage.context, 40)

        nameLabel.apply {
            this.maxLines = 1
            this.textSize = 13f
            this.setTypeface(boldFont, Typeface.BOLD)
            this.ellipsize = TextUtils.TruncateAt.END
        }

        commentLabel.apply {
            // A width of 0 in a ConstraintLayout means match-constraints, so the label stretches
            // between its start and end connections instead of wrapping its text.
            this.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            this.gravity = Gravity.START
            this.maxLines = 3
            this.ellipsize = TextUtils.TruncateAt.END
            this.isLongClickable = true
        }

        // Starts gone and is only shown when a bound comment has isTextExpanded set.
        expandedCommentLabel.apply {
            this.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
            this.isLongClickable = true
        }.also { it.makeGone() }

        timeLabel.apply {
            this.textSize = 11f
            this.setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.gray
                )
            )
            this.maxLines = 1
        }

        styleLabel(replyTextBtn, showReplyBtnTitle)
        replyTextBtn.apply {
            this.maxLines = 1
        }

        repliesRecyclerView.apply {
            this.layoutParams.apply {
                // The list is sized to the full screen width minus 88dp, rather than to its
                // parent, so its width does not depend on how the constraints resolve.
                this.width = AppUtils.getScreenWidth(repliesRecyclerView.context) - AppUtils.dpToPxInt(
                    repliesRecyclerView.context,
                    88
                )
            }
        }

        styleLabel(editLabel, editLabelText)
        styleLabel(editedLabel, editedLabelText)
        styleLabel(showMoreRepliesLabel, showMoreRepliesBtnText)

        showMoreRepliesLabel.apply {
            this.textSize = 13f
            this.setTextColor(
                ResourcesCompat.getColor(
                    this.resources,
                    R.color.smoothPurple,
                    null
                )
            )
            // Stays hidden until setViewsVisibility finds that the comment has more replies.
            this.makeGone()
        }

        lineView.apply {
            this.setBackgroundColor(
                ResourcesCompat.getColor(
                    this.resources,
                    R.color.malliBack,
                    null
                )
            )
            this.layoutParams.apply {
                this.width = AppUtils.getScreenWidth(lineView.context) - AppUtils.dpToPxInt(
                    lineView.context,
                    32
                )
            }
            this.layoutParams.apply {
                this.height = AppUtils.dpToPxInt(lineView.context, 1)
            }
        }
    }

    /**
     * Picks the collapsed label's text and color. Expandable comments show tempComment with its
     * tail colored light blue, or the plain comment when tempComment is too short. Non-spoiled
     * comments show the plain comment, and spoiled ones get the spoiled string in orange. A null
     * comment sets no text and leaves whatever the label already held.
     */
    private fun setCommentLabelText(comment: Comment?) {
        if (comment != null && comment.isTextExpandable) {
            // The tail span covers the last (readMoreText.length + readLessText.length)
            // characters. For example, a 120-character tempComment with texts of 4 and 9
            // characters is colored from index 107 to 120. With a 10-character tempComment and the
            // same texts, 10 − 13 is not above 0, so the plain comment is shown instead.
            if (comment.tempComment.length - readMoreText.length - readLessText.length > 0) {
                val highTempStr = SpannableString(
                    comment.tempComment
                )
                val spannable2 = highTempStr
                val newColor = ResourcesCompat.getColor(
                    this.resources,
                    R.color.lightBlue,
                    null
                )
                // Colors the trailing part, as long as the more and less texts together
                spannable2.setSpan(
                    ForegroundColorSpan(newColor), comment.tempComment.length - readMoreText.length - readLessText.length,
                    comment.tempComment.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                commentLabel.setText(highTempStr, TextView.BufferType.SPANNABLE)
            } else {
                commentLabel.setTextSafe(comment.comment)
            }
        } else if (comment != null && comment.isSpoiled != true) {
            // Reached for non-expandable comments whose isSpoiled is false or null.
            commentLabel.setTextSafe(comment.comment)
        }

        // Runs after the branches above, so for a spoiled comment it replaces any text they set,
        // including an expandable one's spannable.
        if((comment?.isSpoiled) == true) {
            commentLabel.setTextColor(
                ResourcesCompat.getColor(
                    this.resources,
                    R.color.orange,
                    null
                )
            )
            commentLabel.apply {
                this.setTextSafe(
                    this.context.getString(R.string.spoiled)
                )
            }
        } else {
            // The color is reset on every bind, so a view that showed a spoiler in orange returns
            // to white_smoke for the next comment.
            commentLabel.setTextColor(ResourcesCompat.getColor(this.resources, R.color.white_smoke, null))
        }
    }


    private fun setCommentLabelVisibility(isTextExpanded: Boolean) {
        if(isTextExpanded)
            commentLabel.makeGone()
        else
            commentLabel.makeVisible()
    }

    /**
     * Cloning from the live layout means connections made on earlier calls carry over into this
     * set unless they are reconnected here. The reply flag only changes several margins and the
     * side of the parent that the divider attaches to.
     */
    private fun setConstraints(reply: Boolean) {
        constraintSet.apply {
            this.clone(this@CommentView)

            // Top-level comments are inset 16dp from the parent's start and end, while replies use
            // 0, since they sit inside the parent card's replies list.
            val startMargin = AppUtils.dpToPxInt(this@CommentView.context, if(!reply) 16 else 0)
            val topMargin = AppUtils.dpToPxInt(this@CommentView.context, 8)

            this.connect(avatarImage.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START, startMargin)
            this.connect(avatarImage.id, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin)

            this.connect(nameLabel.id, ConstraintSet.START, avatarImage.id, ConstraintSet.END,
                AppUtils.dpToPxInt(nameLabel.context, 16))
            this.connect(nameLabel.id, ConstraintSet.TOP, avatarImage.id, ConstraintSet.TOP)

            val endMargin = AppUtils.dpToPxInt(this@CommentView.context, if (!reply) 16 else 0)
            val startMargin2 = AppUtils.dpToPxInt(this@CommentView.context, 16)
            val topMargin2 = AppUtils.dpToPxInt(this@CommentView.context, 4)
            val topMargin3 = AppUtils.dpToPxInt(this@CommentView.context, 16)
            this.connect(commentLabel.id, ConstraintSet.START, avatarImage.id, ConstraintSet.END,
                startMargin2)
            this.connect(commentLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                endMargin)
            this.connect(commentLabel.id, ConstraintSet.TOP, nameLabel.id, ConstraintSet.BOTTOM,
                topMargin2)
            // commentLabel's bottom and replyTextBtn's top are linked to each other, which ties
            // the two vertically between the name label and the replies list.
            this.connect(commentLabel.id, ConstraintSet.BOTTOM, replyTextBtn.id, ConstraintSet.TOP)

            val endMargin3 = AppUtils.dpToPxInt(this@CommentView.context, 16)
            val startMargin4 = AppUtils.dpToPxInt(this@CommentView.context, 16)
            val topMargin4 = AppUtils.dpToPxInt(this@CommentView.context, 4)
            val bottomMargin = AppUtils.dpToPxInt(this@CommentView.context, 8)
            this.connect(expandedCommentLabel.id, ConstraintSet.START, avatarImage.id, ConstraintSet.END,
                startMargin4)
            this.connect(expandedCommentLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                endMargin3)
            this.connect(expandedCommentLabel.id, ConstraintSet.TOP, nameLabel.id, ConstraintSet.BOTTOM,
                topMargin4)
            this.connect(expandedCommentLabel.id, ConstraintSet.BOTTOM, replyTextBtn.id, ConstraintSet.TOP,
                bottomMargin)

            val startMargin5 = AppUtils.dpToPxInt(this@CommentView.context, if(!reply) 16 else 0)
            val endMargin5 = AppUtils.dpToPxInt(this@CommentView.context, 8)

            this.connect(timeLabel.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, startMargin5)
            this.connect(timeLabel.id, ConstraintSet.TOP, nameLabel.id, ConstraintSet.TOP)
            this.connect(timeLabel.id, ConstraintSet.BOTTOM, nameLabel.id, ConstraintSet.BOTTOM)


            this.connect(replyTextBtn.id, ConstraintSet.START, avatarImage.id, ConstraintSet.END,
                AppUtils.dpToPxInt(this@CommentView.context, 8))
            this.connect(replyTextBtn.id, ConstraintSet.TOP, commentLabel.id, ConstraintSet.BOTTOM)

            val startMargin6 = AppUtils.dpToPxInt(this@CommentView.context, 16)
            // The replies list starts aligned with the reply button's start, so nested replies
            // line up under the reply control rather than under the avatar.
            this.connect(repliesRecyclerView.id, ConstraintSet.START, replyTextBtn.id,
                ConstraintSet.START)
            this.connect(repliesRecyclerView.id, ConstraintSet.TOP, replyTextBtn.id,
                ConstraintSet.BOTTOM)
            this.connect(repliesRecyclerView.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, startMargin6)

            val endMargin6 = AppUtils.dpToPxInt(this@CommentView.context, 8)
            this.connect(editLabel.id, ConstraintSet.START, replyTextBtn.id, ConstraintSet.END,
                endMargin6)
            this.connect(editLabel.id, ConstraintSet.TOP, commentLabel.id, ConstraintSet.BOTTOM)

            val startMargin7 = AppUtils.dpToPxInt(this@CommentView.context, if(!reply) 16 else 0)
            this.connect(editedLabel.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, startMargin7)
            this.connect(editedLabel.id, ConstraintSet.TOP, commentLabel.id, ConstraintSet.BOTTOM)


            this.connect(showMoreRepliesLabel.id, ConstraintSet.START, replyTextBtn.id,
                ConstraintSet.START)
            this.connect(showMoreRepliesLabel.id, ConstraintSet.TOP, repliesRecyclerView.id,
                ConstraintSet.BOTTOM)
            this.connect(showMoreRepliesLabel.id, ConstraintSet.BOTTOM, lineView.id,
                ConstraintSet.TOP)

            val endMargin7 = AppUtils.dpToPxInt(this@CommentView.context, 16)
            this.connect(lineView.id, ConstraintSet.START, avatarImage.id, ConstraintSet.START)
            this.connect(lineView.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END, endMargin7)
            // For replies, the divider is pinned to the parent's top; for top-level comments, it
            // is pinned to the bottom. setLineViewVisibility also keeps it invisible for replies.
            if (reply) {
                this.connect(lineView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            } else {
                this.connect(lineView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }

            // Applies the built set to this layout. It must run after every child is added and
            // given an id, which the constructor guarantees.
            this@CommentView.setConstraintSet(this)
        }
    }

    /**
     * A null name falls back to username. The expanded label always gets the full comment, whether
     * or not it is currently shown.
     */
    private fun setData(comment: Comment?) {
        nameLabel.text = comment?.name ?: comment?.username
        avatarImage.loadImage(comment?.avatar, R.drawable.ic_person_purple_40dp)
        setCommentLabelText(comment)
        expandedCommentLabel.setTextSafe(comment?.comment)
        // A missing createdAt gives a reference time of 0L.
        val timeMillis = comment?.createdAt?.toLong() ?: 0L

        timeLabel.setReferenceTime(timeMillis)
        // The runnable is posted only when isTextExpandable is not true and isSpoiled is exactly
        // false. A null isSpoiled therefore skips it, as does a comment already marked expandable.
        if(comment?.isTextExpandable != true && comment?.isSpoiled == false) {
            setTextExpandable(comment)
        }
    }

    /**
     * The edit label is shown only when the comment's user id equals the id of
     * UserSession.currentUser(), and is hidden for every other comment.
     */
    private fun setEditLabelVisibility(commentUserId: Int?) {
        val user = UserSession.currentUser()
        val isEditor = commentUserId == user?.id

        if(isEditor) editLabel.makeVisible()
        else editLabel.makeGone()
    }

    private fun setEditedVisibility(isEdited: Boolean?) {
        if(isEdited == true) editedLabel.makeVisible()
        else editedLabel.makeGone()
    }

    private fun setExpandedCommentLabelVisibility(isTextExpanded: Boolean) {
        if(isTextExpanded)
            expandedCommentLabel.makeVisible()
        else
            expandedCommentLabel.makeGone()
    }

    /**
     * makeInvisible is used for replies rather than makeGone, so the divider still holds its place
     * in the constraints.
     */
    private fun setLineViewVisibility(isReply: Boolean) {
        if(isReply)
            lineView.makeInvisible()
        else
            lineView.makeVisible()
    }

    private fun setRepliesRecyclerViewVisibility(isListEmpty: Boolean) {
        if(isListEmpty)
            repliesRecyclerView.makeGone()
        else
            repliesRecyclerView.makeVisible()
    }

    private fun setShowMoreRepliesLabelVisibility(hasMoreReplies: Boolean) {
        if(hasMoreReplies)
            showMoreRepliesLabel.makeVisible()
        else
            showMoreRepliesLabel.makeGone()
    }

    private fun setTextExpandable(comment: Comment?) {
        // Posting defers CommentExpandRunnable to the root view's message queue, so it runs after
        // the current bind returns rather than inside it.
        this.rootView.post(CommentExpandRunnable(this, comment))
    }

    /**
     * Must run on every bind, since each of these views may have been shown or hidden for a
     * previous comment.
     */
    private fun setViewsVisibility(comment: Comment) {
        setEditLabelVisibility(comment.userId)
        setEditedVisibility(comment.edited)
        if(comment.isReply()) replyTextBtn.makeGone() else replyTextBtn.makeVisible()
        setLineViewVisibility(comment.isReply())
        setCommentLabelVisibility(comment.isTextExpanded)
        setExpandedCommentLabelVisibility(comment.isTextExpanded)
        setShowMoreRepliesLabelVisibility(comment.hasMoreReplies())
        setRepliesRecyclerViewVisibility(comment.replies.isNullOrEmpty())
    }

    /**
     * The steps run in order: data, replies adapter, visibilities, then constraints.
     * setConstraints clones the layout as these earlier steps left it.
     */
    fun bindComment(comment: Comment) {
        setData(comment)
        val replies = comment.replies
        comment.hasMoreReplies()
        Objects.toString(replies?.let { it.lastOrNull() })

        // When a comment has no replies, no new adapter is made and the list keeps any earlier
        // adapter, but setRepliesRecyclerViewVisibility hides it.
        if (!replies.isNullOrEmpty()) {
            repliesAdapter = RepliesAdapter(this@CommentView.baseListener, repliesNested)
            repliesAdapter.setItems(ArrayList<Any?>(replies))

            repliesRecyclerView.setup(repliesAdapter, viewType = 1)
        }

        setViewsVisibility(comment)
        setConstraints(comment.isReply())
    }

    companion object {
        /**
         * Gives a label the shared small gray style: no background, 11sp text, 8dp horizontal and
         * 4dp vertical padding. Callers may override the size or color afterwards, as the
         * constructor does for showMoreRepliesLabel.
         */
        @JvmStatic
        fun styleLabel(textView: TextView, text: String) {
            textView.apply {
                this.background = null
                this.text = text
                this.textSize = 11f
                val padding = AppUtils.dpToPxInt(this.context, 4)
                val horizontalMargin = AppUtils.dpToPxInt(this.context, 8)
                this.setPadding(horizontalMargin, padding, horizontalMargin, padding)
                this.setTextColor(ContextCompat.getColor(this.context, R.color.gray))
            }
        }
    }
}
