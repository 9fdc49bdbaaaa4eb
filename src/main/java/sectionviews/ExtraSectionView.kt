/*
 * Builds its layout in code: a vertical LinearLayout holding a title and a description TextView is
 * added to the BaseSectionView. bind only sets the two texts, so one view can be rebound to other
 * sections.
 */
package sectionviews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.cards.BaseSectionView
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import unnamed.setTextSafe

/** Section row with the section's title over its description. */
class ExtraSectionView(context: Context, attributes: AttributeSet?) : BaseSectionView(context, attributes) {

    val titleView = TextView(context)
    val descriptionView = TextView(context)

    init {
        val padding = AppUtils.dpToPxInt(context, 16)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // The sides get 16dp of padding, and the top and bottom get half that in pixels with
        // integer division, so 42 px becomes 21 px.
        column.setPadding(padding, padding / 2, padding, padding / 2)
        titleView.textSize = 18f
        column.addView(titleView)
        column.addView(descriptionView)
        addView(column)
    }

    override fun bind(section: Section) {
        titleView.setTextSafe(section.title)
        descriptionView.setTextSafe(section.description)
    }
}
