/*
 * Renders a comment-entry row for a section. A bold heading joins the section title with its first
 * item's description. Below it, the user's round avatar sits beside a pill-shaped prompt showing
 * the add-comment string. Views and the prompt text are set once in init. bind refreshes the
 * heading from the Section and the avatar from UserUtils.user, then rebuilds constraints that
 * stack the avatar row under the heading. Every anchor is set in bind, so the layout is only
 * complete after bind has run.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.getSafeItem
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.UserUtils

import unnamed.loadImage as load
import unnamed.setTextSafe as set

class CommentSection(context: Context, attributeSet: AttributeSet? = null) : BaseSection(context, attributeSet) {

    private val titleLabel = TextView(context)

    private val avatarImage = ImageView(context)

    private val commentLabel = TextView(context)

    private val constraintSet = ConstraintSet()

    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {
        /* Generate IDs for the views */
        titleLabel.id = View.generateViewId()
        // connect works on IDs only, so each child gets a generated ID before bind refers to it.
        avatarImage.id = View.generateViewId()
        commentLabel.id = View.generateViewId()

        /* Add the views to the current view */
        addView(titleLabel)
        addView(avatarImage)
        addView(commentLabel)

        val padding = context.dpToPx(8)
        setPadding(padding, padding, padding, padding)

        /* Set the title's payload */
        titleLabel.textSize = 18f
        titleLabel.setTypeface(almaraiFont, Typeface.BOLD)
        // A fixed width of the full screen width minus 16 dp, combined with the start and end
        // anchors given in bind.
        titleLabel.layoutParams.width = context.screenWidth() - context.dpToPx(16)
        titleLabel.maxLines = 1
        titleLabel.ellipsize = TextUtils.TruncateAt.END

        /* Set the avatar's payload and dimens */
        avatarImage.setBackgroundResource(R.drawable.circle)
        avatarImage.scaleType = ImageView.ScaleType.CENTER_CROP
        avatarImage.clipToOutline = true
        // This default stays visible until bind loads the user's picture, which uses the same
        // drawable as its placeholder.
        avatarImage.setImageResource(R.drawable.ic_user_male)
        avatarImage.layoutParams.width = context.dpToPx(48)
        avatarImage.layoutParams.height = context.dpToPx(48)

        /* Set the comment's payload and dimens */
        commentLabel.set(context.getString(R.string.add_comment))
        // Zero width is match-constraint, so the prompt fills from 16 dp after the avatar's end to
        // 8 dp before the parent's end.
        commentLabel.layoutParams.width = 0
        // The prompt is 40 dp tall and the avatar is 48 dp. Anchoring the prompt's top and bottom
        // to the avatar's edges centres it, leaving 4 dp above and below.
        commentLabel.layoutParams.height = context.dpToPx(40)
        commentLabel.maxLines = 1
        commentLabel.gravity = Gravity.FILL_VERTICAL
        commentLabel.ellipsize = TextUtils.TruncateAt.END
        commentLabel.setBackgroundResource(R.drawable.oval)
        commentLabel.setTextColor(context.color(R.color.white_alpha_75))
        // Padding is horizontal only, so the text starts 16 dp inside the oval background and
        // vertical placement is left to gravity.
        commentLabel.setPadding(context.dpToPx(16), 0, context.dpToPx(16), 0)
    }

    override fun bind(data: Section) {
        // After two spaces comes the first item's description, or 0 when data is null or
        // getSafeItem yields null. For example, title Comments with description 12 shows "Comments
        // 12". A null title prints as the text null, as Kotlin string templates do.
        titleLabel.set("${data.title}  ${data.data?.getSafeItem(0)?.description ?: 0}")
        // When UserUtils.user is null, a null image is passed together with the male placeholder.
        avatarImage.load(UserUtils.user?.image, R.drawable.ic_user_male)
        // clone carries over the sizes set in init, so applying the set keeps them.
        constraintSet.clone(this)
        constraintSet.connect(titleLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, context.dpToPx(16))
        constraintSet.connect(titleLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(titleLabel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, context.dpToPx(16))
        constraintSet.connect(avatarImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, context.dpToPx(8))
        // The avatar's top hangs 16 dp below the heading and its bottom sits 16 dp above the
        // parent's bottom, which gives the row its height.
        constraintSet.connect(avatarImage.id, ConstraintSet.TOP, titleLabel.id, ConstraintSet.BOTTOM, context.dpToPx(16))
        constraintSet.connect(avatarImage.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, context.dpToPx(16))
        constraintSet.connect(avatarImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, context.dpToPx(8))
        constraintSet.connect(avatarImage.id, ConstraintSet.TOP, titleLabel.id, ConstraintSet.BOTTOM, context.dpToPx(16))
        constraintSet.connect(commentLabel.id, ConstraintSet.START, avatarImage.id, ConstraintSet.END, context.dpToPx(16))
        constraintSet.connect(commentLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, context.dpToPx(8))
        constraintSet.connect(commentLabel.id, ConstraintSet.TOP, avatarImage.id, ConstraintSet.TOP)
        constraintSet.connect(commentLabel.id, ConstraintSet.BOTTOM, avatarImage.id, ConstraintSet.BOTTOM)
        // The connections are identical on every call, so a re-bind only updates the heading text
        // and avatar image.
        setConstraintSet(constraintSet)
    }
}
