/*
 * Declares the common base for section views, a ConstraintLayout that each subclass fills from one
 * Section in bind.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.torvotro.cinema.model.data_models.response_models.Section

abstract class BaseSection(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    abstract fun bind(data: Section)

}
