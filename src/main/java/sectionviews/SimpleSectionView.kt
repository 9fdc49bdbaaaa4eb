/*
 * Builds one 18sp TextView in code, padded 16dp at the sides and half that above and below, and
 * bind sets only its text. The constructor takes no AttributeSet, so the view is made only from
 * code.
 */
package sectionviews

import android.content.Context
import android.widget.TextView
import app.ui.cards.BaseSectionView
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import unnamed.setTextSafe

/** Section row that shows only the section's title. */
class SimpleSectionView(context: Context) : BaseSectionView(context, null) {

    val titleView = TextView(context)

    init {
        val padding = AppUtils.dpToPxInt(context, 16)
        titleView.setPadding(padding, padding / 2, padding, padding / 2)
        titleView.textSize = 18f
        addView(titleView)
    }

    override fun bind(section: Section) {
        titleView.setTextSafe(section.title)
    }
}
