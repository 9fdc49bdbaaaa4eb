/*
 * Builds a header row in code on a ConstraintLayout: a 40dp thumbnail, a title of up to four
 * lines, a one-line relative-time label and a 1dp divider, over the theme's selectable background.
 * Every child gets a generated id and is added before its layout params are changed, and layout
 * changes are animated.
 */
package app.ui.cards

import android.animation.LayoutTransition
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.AppUtils
import com.github.curioustechizen.ago.RelativeTimeTextView

class SectionHeaderView2 constructor(
    context: Context
) : ConstraintLayout(
    context,
    null
) {

    val thumbnail: ImageView
    val titleView: TextView
    val timeView: RelativeTimeTextView
    val dividerView: View
    val constraintSet: ConstraintSet

    init {
        thumbnail =
            ImageView(context)

        titleView =
            TextView(context)

        timeView =
            RelativeTimeTextView(
                context,
                null
            )

        dividerView =
            View(
                context,
                null
            )

        constraintSet =
            ConstraintSet()

        val fontFamily =
            ResourcesCompat.getFont(
                context,
                R.font.google_text_regular
            )

        // Ids from generateViewId are unique at runtime, which ConstraintSet needs to tie children
        // together by id.
        thumbnail.id = View.generateViewId()

        titleView.id = View.generateViewId()

        timeView.id = View.generateViewId()

        dividerView.id = View.generateViewId()

        // Animates children as they appear, disappear or change size.
        layoutTransition =
            LayoutTransition()

        val backgroundValue = TypedValue()
        // Passing true resolves references, so resourceId names the drawable behind
        // selectableItemBackground, which serves as touch feedback here.
        context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            backgroundValue,
            true
        )
        setBackgroundResource(backgroundValue.resourceId)

        // addView gives each child default layout params; the apply blocks below change those
        // params and would hit a null layoutParams if they ran before these calls.
        addView(thumbnail)

        addView(titleView)

        addView(timeView)

        addView(dividerView)

        thumbnail.apply {
            setBackgroundResource(
                R.drawable.thumbnail_background
            )

            ViewUtils.configureImageView(
                this,
                ImageView.ScaleType.CENTER_CROP,
                true
            ).apply {
                // The returned object gets a 40dp width, and the view's height is set to 40dp just
                // below.
                width =
                    AppUtils.dpToPxInt(
                        context,
                        40
                    )
            }

            layoutParams.height =
                AppUtils.dpToPxInt(context, 40)
        }

        titleView.apply {
            gravity =
                Gravity.START

            // A width of 0 in ConstraintLayout means match constraints: the title fills the space
            // between whatever its start and end are constrained to.
            layoutParams.width = 0

            maxLines = 4

            typeface = fontFamily

            // Titles longer than four lines end with an ellipsis.
            ellipsize = TextUtils.TruncateAt.END
        }

        timeView.apply {
            textSize = 12f

            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_75
                )
            )

            maxLines = 1
        }

        dividerView.apply {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.light_grey1,
                    null
                )
            )

            // Screen width less 88dp; on a 1080px screen at density 3 that is 1080 - 264 = 816px.
            layoutParams.width =
                AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 88)
            layoutParams.height =
                AppUtils.dpToPxInt(context, 1)
        }
    }
}
