/*
 * Shows one notification row: a round image, one text block that joins title and message in
 * different sizes and colors, a relative time label, and a divider. init assigns ids, installs a
 * layout transition and a selectable background, adds the children and styles them. bind sets the
 * background from the viewed state, fills in text, image and reference time, then rebuilds
 * constraints. setConstraints clones the layout into the shared constraintSet, connects each view
 * and applies the set, so it relies on the ids generated in init.
 */
package co.torvotro.cinema.view.cards

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.res.ResourcesCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Notification
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.spToPx
import com.github.curioustechizen.ago.RelativeTimeTextView
import unnamed.loadImage as load

class NotificationCard : ConstraintLayout {
    private val image = ImageView(context)
    private val notificationTextView = TextView(context)
    private val timeAgoLabel = RelativeTimeTextView(context, null)
    private val lineView = View(context, null)
    private val constraintSet = ConstraintSet()

    private val almaraiFont: Typeface? = ResourcesCompat.getFont(context, R.font.almarai)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(
        context,
        attributeSet
    )


    init {
        generateViewsIds()

        // Resolves the theme's selectableItemBackground to a resource id, so the row starts with
        // the platform touch-feedback background.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)

        // addViews must run before setupViews, because the setup methods write layoutParams.width
        // and height. Those params exist only after addView gives each child its defaults.
        addViews()
        setupViews()
    }

    private fun generateViewsIds() {
        image.id = View.generateViewId()
        notificationTextView.id = View.generateViewId()
        timeAgoLabel.id = View.generateViewId()
        lineView.id = View.generateViewId()
        // A LayoutTransition animates changes to this layout's children, such as those caused by
        // later binds.
        layoutTransition = LayoutTransition()
    }

    private fun addViews() {
        addView(image)
        addView(notificationTextView)
        addView(timeAgoLabel)
        addView(lineView)
    }

    private fun setupViews() {
        setImageView()
        setNotificationsTextView()
        setTimeAgoLabel()
        setLineView()
    }

    fun bind(data: Notification? = null) {
        // Only an explicit viewed == false highlights the row; a null notification or a null
        // viewed goes to the else branch. Both branches replace the selectable background set in
        // init.
        if (data?.viewed == false) {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.highlight_notifications_not_viewed_color,
                    null
                )
            )
        } else {
            setBackgroundResource(0)
        }

        notificationTextView.text = getNotificationText(data)
        image.load(data?.images?.firstOrNull(), R.drawable.ic_notification_default_image)
        // A missing createdAt sets the reference time to 0.
        timeAgoLabel.setReferenceTime(data?.createdAt?.toLong() ?: 0)
        setConstraints()
    }

    private fun setConstraints() {

        constraintSet.clone(this)
        setImageConstraints()
        setNotificationTextViewConstraints()
        setTimeAgoLabelConstraints()
        setLineViewConstraints()
        setConstraintSet(constraintSet)
    }

    /**
     * Styles the title as 16 sp white and the message as 14 sp white_alpha_50, each span covering
     * its whole string. It joins them with one unstyled space, and TextUtils.concat keeps the
     * spans, so a single TextView shows both styles.
     */
    private fun getNotificationText(data: Notification?): CharSequence {
        val customTitleTextWithoutBackground =
            SpannableString(data?.title ?: "")

        customTitleTextWithoutBackground.setSpan(
            AbsoluteSizeSpan(context.spToPx(16f)),
            0,
            data?.title?.length ?: 0,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        customTitleTextWithoutBackground.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.white, null)),
            0,
            data?.title?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val customSubtitleText = SpannableString(data?.message ?: "")

        customSubtitleText.setSpan(
            AbsoluteSizeSpan(context.spToPx(14f)),
            0,
            data?.message?.length ?: 0,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        customSubtitleText.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.white_alpha_50, null)),
            0,
            data?.message?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return TextUtils.concat(customTitleTextWithoutBackground, " ", customSubtitleText)
    }

    private fun setImageView() {
        image.setBackgroundResource(R.drawable.circle)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.clipToOutline = true
        image.layoutParams.width = context.dpToPx(40)
        image.layoutParams.height = context.dpToPx(40)
    }

    private fun setNotificationsTextView() {
        notificationTextView.gravity = Gravity.START
        // A width of 0 lets the constraints decide, so the text runs from 16 dp past the image to
        // the end of lineView.
        notificationTextView.layoutParams.width = 0
        // Text past four lines is cut with an ellipsis at the end.
        notificationTextView.maxLines = 4
        notificationTextView.typeface = almaraiFont
        notificationTextView.ellipsize = TextUtils.TruncateAt.END
    }

    private fun setTimeAgoLabel() {
        timeAgoLabel.textSize = 12f
        timeAgoLabel.setTextColor(context.color(R.color.white_alpha_75))
        timeAgoLabel.maxLines = 1
    }

    private fun setLineView() {
        lineView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gray_alpha, null))
        // The 88 dp is 16 start margin, plus the 40 dp image, plus the 16 dp gap, plus the 16 dp
        // end margin. If the card is as wide as the screen, this explicit width matches the span
        // between the divider's start and end constraints.
        lineView.layoutParams.width = context.screenWidth() - context.dpToPx(88)
        lineView.layoutParams.height = context.dpToPx(1)
    }

    private fun setImageConstraints() {
        // The 16 dp offsets here set where the text column and the divider begin.
        constraintSet.connect(image.id, START, PARENT_ID, START, context.dpToPx(16))
        constraintSet.connect(image.id, TOP, PARENT_ID, TOP, context.dpToPx(16))
    }

    private fun setNotificationTextViewConstraints() {
        constraintSet.connect(
            notificationTextView.id,
            START,
            image.id,
            END,
            context.dpToPx(16)
        )
        constraintSet.connect(
            notificationTextView.id,
            END,
            lineView.id,
            END
        )
        // Aligning tops makes the first text line start level with the image.
        constraintSet.connect(
            notificationTextView.id,
            TOP,
            image.id,
            TOP
        )
    }

    /**
     * The label hangs 8 dp below the text and is held 8 dp above the parent's bottom, so it sits
     * between the two.
     */
    private fun setTimeAgoLabelConstraints() {
        constraintSet.connect(
            timeAgoLabel.id,
            START,
            image.id,
            END,
            context.dpToPx(16)
        )
        constraintSet.connect(
            timeAgoLabel.id,
            BOTTOM,
            PARENT_ID,
            BOTTOM,
            context.dpToPx(8)
        )
        constraintSet.connect(
            timeAgoLabel.id,
            TOP,
            notificationTextView.id,
            BOTTOM,
            context.dpToPx(8)
        )
    }

    private fun setLineViewConstraints() {
        // Starting at the time label's start lines the divider up with the text column, 16 dp past
        // the image.
        constraintSet.connect(lineView.id, START, timeAgoLabel.id, START, 0)
        constraintSet.connect(
            lineView.id,
            END,
            PARENT_ID,
            END,
            context.dpToPx(16)
        )
        // The divider sits 1 dp above the parent's bottom edge.
        constraintSet.connect(
            lineView.id,
            BOTTOM,
            PARENT_ID,
            BOTTOM,
            context.dpToPx(1)
        )
    }

}
