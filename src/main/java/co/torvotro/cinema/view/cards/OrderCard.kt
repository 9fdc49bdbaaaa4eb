/*
 * Builds an order summary card entirely in code. The card holds a rounded inner panel with a
 * one-line title, up to three lines of note text, a relative time label and a coloured status
 * pill. The initializer creates and styles the views once and gives each a generated id, while
 * bind fills them from an Order and then lays them out. Layout uses two constraint sets, one for
 * the card and one for the inner panel. Both are cloned from the current layout and applied inside
 * bind, so the views are only positioned once bind has run.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.utilities.EnumOrders
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth

import com.github.curioustechizen.ago.RelativeTimeTextView

import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class OrderCard constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    /**
     * Inner panel that holds all four labels. Its width is fixed from the screen width rather than
     * taken from the parent.
     */
    private val backgroundView = ConstraintLayout(context)
    private val titleLabel = TextView(context)
    private val overviewLabel = TextView(context)
    private val timeAgoLabel = RelativeTimeTextView(context, null)
    private val statusLabel = TextView(context)

    /**
     * Constraints for the card itself, rebuilt from the current layout on every bind.
     */
    private val constraintSet = ConstraintSet()
    /**
     * Constraints for the children of backgroundView, also rebuilt on every bind.
     */
    private val orderConstraintSet = ConstraintSet()

    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {

        // ConstraintSet connects views by id. Without generated ids every view would keep NO_ID,
        // and the connections made in bind could not tell the views apart.
        backgroundView.id = View.generateViewId()
        titleLabel.id = View.generateViewId()
        overviewLabel.id = View.generateViewId()
        timeAgoLabel.id = View.generateViewId()
        statusLabel.id = View.generateViewId()

        addView(backgroundView)

        setPadding(dpToPx(context, 8))

        backgroundView.run {

            setBackgroundResource(R.drawable.round_color_4)
            background.setTint(context.color(R.color.mine_shaft))
            clipToOutline = true
            // Width is the screen width less 32 dp. For example, a 1080 px screen where 32 dp is
            // 96 px gives 984 px. The card's 8 dp padding on each side accounts for 16 dp of that
            // gap.
            layoutParams.width = context.screenWidth() - dpToPx(context, 32)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        }

        backgroundView.addView(titleLabel)
        backgroundView.addView(overviewLabel)
        backgroundView.addView(timeAgoLabel)
        backgroundView.addView(statusLabel)

        titleLabel.run {

            textSize = 16f
            setTypeface(almaraiFont, Typeface.BOLD)
            setLineSpacing(letterSpacing, 1.3f)
            // A width of 0 hands sizing to the constraints set in bind, so the title spans between
            // the panel's 16 dp side margins and ellipsizes on one line.
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

        }

        overviewLabel.run {
            setTextColor(context.color(R.color.white_alpha_75))
            setLineSpacing(letterSpacing, 1.3f)
            setTypeface(almaraiFont)
            layoutParams.width = 0
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
        }

        statusLabel.run {
            textSize = 12f
            setLineSpacing(letterSpacing, 1.3f)
            setBackgroundResource(R.drawable.oval)
            setTypeface(almaraiFont)
            maxLines = 1
            // Padding of 12 dp left and right and 6 dp top and bottom sizes the oval background
            // around the status text.
            setPadding(dpToPx(context, 12), dpToPx(context, 6), dpToPx(context, 12), dpToPx(context, 6))
            textAlignment = TEXT_ALIGNMENT_CENTER
        }

        timeAgoLabel.run {
            textSize = 12f
            setLineSpacing(letterSpacing, 1.3f)
            setTextColor(context.color(R.color.white_alpha_75))
            setTypeface(almaraiFont)
            maxLines = 1
        }

    }

    fun bind(data: Order) {

        titleLabel.set(data.title)

        overviewLabel.set(data.note)

        // A missing createdAt falls back to a reference time of 0 instead of leaving the label
        // unset.
        timeAgoLabel.setReferenceTime(data.createdAt?.toLong() ?: 0L)

        // The raw status is mapped to an EnumOrders value. Any value other than Finished, Pending
        // or Rejected leaves the pill's text and tint as they were, so a reused card keeps
        // whatever an earlier bind set.
        val orderStatus = EnumOrders.type(data.status)

        when (orderStatus) {
            EnumOrders.Finished -> {
                statusLabel.set(context.getString(R.string.finished))
                statusLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.vida_loca)
            }

            EnumOrders.Pending -> {
                statusLabel.set(context.getString(R.string.pending))
                statusLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.nugget)
            }

            EnumOrders.Rejected -> {
                statusLabel.set(context.getString(R.string.rejected))
                statusLabel.backgroundTintList = ContextCompat.getColorStateList(context, R.color.cardinal)
            }

            else -> {

            }
        }

        // Both sets start from the layout as it is now and then receive the same connections
        // again, so repeated binds produce the same layout.
        constraintSet.clone(this)
        orderConstraintSet.clone(backgroundView)

        constraintSet.apply {

            // Pinning the panel to all four sides of the card centres it inside the card's
            // padding.
            connect(backgroundView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(backgroundView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(backgroundView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(backgroundView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        }

        orderConstraintSet.run {

            // The title sits 16 dp from the panel's start, top and end.
            connect(titleLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(context, 16))
            connect(titleLabel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(context, 16))

            connect(titleLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(context, 16))

            connect(overviewLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(context, 16))
            connect(overviewLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(context, 16))
            // The note is held between the title's bottom and the status pill's top, 8 dp from
            // each, so it fills the space between them.
            connect(overviewLabel.id, ConstraintSet.TOP, titleLabel.id, ConstraintSet.BOTTOM, dpToPx(context, 8))
            connect(overviewLabel.id, ConstraintSet.BOTTOM, statusLabel.id, ConstraintSet.TOP, dpToPx(context, 8))
            connect(statusLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(context, 16))
            // The pill sits 16 dp from the panel's end and 8 dp above its bottom. Because the
            // panel wraps its content, its height ends at the pill.
            connect(statusLabel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(context, 8))

            connect(timeAgoLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPx(context, 16))
            // Tying the time label's top and bottom to the pill's top and bottom centres it
            // vertically on the pill's row.
            connect(timeAgoLabel.id, ConstraintSet.BOTTOM, statusLabel.id, ConstraintSet.BOTTOM)
            connect(timeAgoLabel.id, ConstraintSet.TOP, statusLabel.id, ConstraintSet.TOP)

        }

        backgroundView.setConstraintSet(orderConstraintSet)
        this.setConstraintSet(constraintSet)

    }

}
