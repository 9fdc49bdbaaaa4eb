/*
 * Shows a profile section as a bold one-line title, built from the section title and its first
 * data item's description. Below the title is a row with a 48 dp round avatar and a "view more"
 * pill stretched to the right of it. The constructor creates and styles the three children and
 * pads this view by 8 dp on each side. bind sets the title, loads the current user's image with a
 * bundled fallback, then clones this layout's constraints, connects the children and applies the
 * set.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.getSafeItem
import co.torvotro.cinema.utilities.screenWidth
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.loadImage
import unnamed.setTextSafe
import co.torvotro.cinema.utilities.AppUtils.dpToPxInt

class ProfileSectionView(context: Context) : BaseSectionView(context, null) {
    @JvmField val titleView = TextView(context)
    @JvmField val moreLabel = TextView(context)
    @JvmField val imageView = ImageView(context)
    @JvmField val constraints = ConstraintSet()

    init {
        val typeface = FontLoader.getFont(context, R.font.graphik_bold)
        // Generated ids let the ConstraintSet in bind address each child.
        titleView.id = View.generateViewId()
        imageView.id = View.generateViewId()
        moreLabel.id = View.generateViewId()

        // Children are added before their layoutParams are touched below, since a view gets
        // layoutParams only from addView.
        addView(titleView)
        addView(imageView)
        addView(moreLabel)
        val padding = dpToPxInt(context,8)

        setPadding(padding, padding, padding, padding)

        titleView.apply {
            textSize = 18f; setTypeface(typeface, Typeface.BOLD)
            // For example, on a 1080 px wide screen where 16 dp is 48 px, the title is 1032 px
            // wide.
            layoutParams.width = (context.screenWidth() - dpToPxInt(context,16))
            maxLines = 1; ellipsize = TextUtils.TruncateAt.END
        }
        imageView.apply {
            // The circle background, clipToOutline and CENTER_CROP together crop the picture to a
            // filled circle inside the 48 dp square.
            setBackgroundResource(R.drawable.circle_drawable)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true
            // Shown until bind loads the user's image.
            setImageResource(R.drawable.profile)
            layoutParams.width = dpToPxInt(context,48); layoutParams.height = dpToPxInt(context,48)
        }
        moreLabel.apply {
            setTextSafe(context.getString(R.string.view_more))
            // Width 0 means match constraint, so the pill's width comes only from its start and
            // end connections in bind.
            layoutParams.width = 0; layoutParams.height = dpToPxInt(context,40)
            maxLines = 1; gravity = Gravity.FILL_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
            setBackgroundResource(R.drawable.shape_icon_background)
            setTextColor(ColorCompat.getColor(context, R.color.colorSecondaryText))
            setPadding(dpToPxInt(context,16), 0, dpToPxInt(context,16), 0)
        }
    }

    override fun bind(section: Section) {
        val label = section.title
        val value = section.data?.getSafeItem(0)?.description

        // With title "Points" and a first description of "120" the text is "Points  120", and with
        // no data it is "Points  0".
        val labelResourceId = label + "  " + (value ?: 0)
        titleView.setTextSafe(labelResourceId)
        // currentUser()?.image is null when there is no current user, and R.drawable.profile is
        // passed alongside it.
        imageView.loadImage(UserSession.currentUser()?.image, R.drawable.profile)
        //////////////////////////////////// Position titleView ///////////////////////////////////
        constraints.clone(this)
        constraints.connect(titleView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPxInt(context,16))
        constraints.connect(titleView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,  dpToPxInt(context,16))
        constraints.connect(titleView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPxInt(context,16))
        ////////////////////////////////////// End Position titleView //////////////////////////////////////////////
        /////////////////////////////////////// Position imageView /////////////////////////////////////////////
        constraints.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPxInt(context,8))
        constraints.connect(imageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPxInt(context,16))
        // Places the avatar 16 dp below the title, 8 dp from the start and 16 dp above the bottom.
        constraints.connect(imageView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, dpToPxInt(context,16))
        //////////////////////////////////////////// End Position imageView ///////////////////////////////////////
        ///////////////////////////////////////// Repeat imageView START and TOP ///////////////////////////////////////////
        constraints.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpToPxInt(context,8))
        constraints.connect(imageView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, dpToPxInt(context,16))
        ////////////////////////////////////////// Position moreLabel ////////////////////////////////////////////////////


        constraints.connect(moreLabel.id, ConstraintSet.START, imageView.id, ConstraintSet.END, dpToPxInt(context,16))
        constraints.connect(moreLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPxInt(context,8))
        // Top and bottom tied to the avatar center the 40 dp pill on the 48 dp image.
        constraints.connect(moreLabel.id, ConstraintSet.TOP, imageView.id, ConstraintSet.TOP)
        constraints.connect(moreLabel.id, ConstraintSet.BOTTOM, imageView.id, ConstraintSet.BOTTOM)

        // Applying the set replaces the children's current constraints with the cloned and updated
        // ones.
        setConstraintSet(constraints)
    }
}
