/*
 * Builds a list card in code: a poster one third of the screen width less 64dp, a folder-and-count
 * badge over the poster's top-end corner, the list name under the poster, and a visibility icon
 * with a label under the name. The init block creates the views, styles them and places them once
 * through a ConstraintSet cloned from this layout. After that, bind only fills content into those
 * same views. The icon and count are laid out inside infoRow by that LinearLayout, not by the
 * constraint set.
 */
package app.ui.cards

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.constraints.ViewUtils
import androidx.core.content.res.ResourcesCompat as FontLoader
import androidx.core.widget.ImageViewCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.AppUtils.dpToPxInt
import unnamed.loadImage
import unnamed.makeVisible
import unnamed.setTextSafe

@SuppressLint("ViewConstructor")
class CustomListItemView(context: Context) : BaseCardLayout(context, null) {

    val posterImage = ImageView(context)
    val infoRow = LinearLayout(context)
    /**
     * iconView and countView are added to infoRow, not to this layout, so they get no generated id
     * and no constraints.
     */
    val iconView = ImageView(context)
    val countView = TextView(context)
    val nameView = TextView(context)
    val visibilityIcon = ImageView(context)
    val visibilityLabel = TextView(context)

    init {
        // Poster width in px is the screen width less 64dp, split three ways, and the height keeps
        // a 2:3 ratio. For example, a 1080px screen at density 3 gives (1080 − 192) / 3 = 296px
        // wide and 296 × 1.5 = 444px tall.
        val screenWidth = (AppUtils.getScreenWidth(context) - dpToPxInt(context, 64)) / 3
        val height = (screenWidth * 1.5).toInt()
        val appFont = FontLoader.getFont(context, R.font.w_a_sans_bold)
        val params = ConstraintSet()

        // Only views placed directly in this layout need ids, because the ConstraintSet addresses
        // children by id.
        posterImage.id = View.generateViewId()
        infoRow.id = View.generateViewId()
        nameView.id = View.generateViewId()
        visibilityIcon.id = View.generateViewId()
        visibilityLabel.id = View.generateViewId()

        // Adding the views first gives each child default layout params, which later lines such as
        // posterImage.layoutParams.height and visibilityIcon.layoutParams.width dereference.
        addView(posterImage)
        addView(infoRow)
        addView(nameView)
        addView(visibilityIcon)
        addView(visibilityLabel)

        val contentPadding = dpToPxInt(context, 8)
        setPadding(contentPadding, contentPadding, contentPadding, contentPadding)

        posterImage.setBackgroundResource(R.drawable.round_edges)
        // Centre-crop scaling goes through ViewUtils.configureImageView, and the width of what it
        // returns is set to the computed poster width.
        ViewUtils.configureImageView(posterImage, ImageView.ScaleType.CENTER_CROP, true).apply {
            width = screenWidth
        }
        posterImage.layoutParams.height = height

        infoRow.orientation = LinearLayout.HORIZONTAL
        infoRow.setBackgroundResource(R.drawable.delicate_bg)
        infoRow.setPadding(
            dpToPxInt(context, 5),
            dpToPxInt(context, 2),
            dpToPxInt(context, 5),
            dpToPxInt(context, 2),
        )
        infoRow.gravity = Gravity.CENTER_VERTICAL
        // With baseline alignment off, the icon and count are centred by gravity alone.
        infoRow.isBaselineAligned = false

        iconView.setImageResource(R.drawable.ic_folder)
        val iconSize = dpToPxInt(context, 10)
        val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
        iconParams.gravity = Gravity.CENTER_VERTICAL
        iconParams.marginEnd = dpToPxInt(context, 3)
        infoRow.addView(iconView, iconParams)

        countView.setTextColor(ColorCompat.getColor(context, R.color.text_4))
        countView.textSize = 10f
        countView.setTypeface(appFont, Typeface.BOLD)
        countView.maxLines = 1
        countView.includeFontPadding = false
        val countParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        countParams.gravity = Gravity.CENTER_VERTICAL
        infoRow.addView(countView, countParams)

        nameView.setTextColor(ColorCompat.getColor(context, R.color.text_4))
        nameView.textSize = 12f
        nameView.setTypeface(appFont, Typeface.BOLD)
        nameView.maxLines = 1
        nameView.ellipsize = TextUtils.TruncateAt.END

        val visibilityIconSize = dpToPxInt(context, 12)
        visibilityIcon.apply {
            layoutParams.width = visibilityIconSize
            layoutParams.height = visibilityIconSize
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        ImageViewCompat.setImageTintList(
            visibilityIcon,
            ColorStateList.valueOf(ColorCompat.getColor(context, R.color.text_gray)),
        )

        visibilityLabel.apply {
            setTextColor(ColorCompat.getColor(context, R.color.text_gray))
            textSize = 10f
            setTypeface(appFont, Typeface.NORMAL)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }

        params.apply {
            // clone copies the children's current layout params, including the sizes set above,
            // into the set before the links below are added.
            clone(this@CustomListItemView)

            val pi = posterImage
            val il = infoRow
            val nv = nameView
            val vi = visibilityIcon
            val vl = visibilityLabel

            val padd = dpToPxInt(context, 6)

            // The poster's START link goes through ViewUtils.applyConstraint, whose result is then
            // tied END to the parent. With its fixed width, the poster sits between the two parent
            // edges at the top.
            connect(ViewUtils.applyConstraint(pi, params, START, PARENT_ID, START), END, PARENT_ID, END)
            connect(pi.id, TOP, PARENT_ID, TOP)

            // The info row has only END and TOP links, both to the poster, so it floats 6dp inside
            // the poster's top-end corner as an overlay.
            connect(il.id, END, pi.id, END, padd)
            connect(il.id, TOP, pi.id, TOP, padd)

            connect(nv.id, START, PARENT_ID, START)
            connect(nv.id, END, PARENT_ID, END)
            connect(nv.id, TOP, pi.id, BOTTOM, dpToPxInt(context, 6))
            // A width of 0 is MATCH_CONSTRAINT, so the name fills the space between the parent
            // edges and ellipsizes rather than growing past them.
            getConstraint(nv.id).layout.mWidth = 0

            connect(vi.id, START, nv.id, START)
            // Tying TOP and BOTTOM to the label centres the 12dp icon on the label's line.
            connect(vi.id, TOP, vl.id, TOP)
            connect(vi.id, BOTTOM, vl.id, BOTTOM)

            connect(vl.id, START, vi.id, END, dpToPxInt(context, 4))
            connect(vl.id, END, PARENT_ID, END)
            connect(vl.id, TOP, nv.id, BOTTOM, dpToPxInt(context, 3))
            getConstraint(vl.id).layout.mWidth = 0
        }.also { setConstraintSet(it) }
    }

    /**
     * When the data has no custom list, bind returns without touching any view, so a reused card
     * keeps what the previous bind showed.
     */
    override fun bind(data: Data) {
        val list = data.customList ?: return

        // Blank URLs become null, so they reach loadImage the same way as a missing one, with
        // tv_bg as the placeholder.
        val posterUrl = list.posterUrl.takeIf { !it.isNullOrBlank() }
        posterImage.loadImage(
            url = posterUrl,
            placeholder = R.drawable.tv_bg,
        )

        infoRow.makeVisible()
        countView.setTextSafe(list.itemsCount.toString())
        nameView.setTextSafe(list.name.orEmpty())

        visibilityIcon.makeVisible()
        visibilityIcon.setImageResource(
            when (list.visibilityType) {
                CustomListVisibility.PRIVATE -> R.drawable.ic_lock
                else -> R.drawable.ic_public
            },
        )
        visibilityLabel.setTextSafe(context.getString(CustomListVisibility.labelRes(list.visibilityType)))
    }
}
