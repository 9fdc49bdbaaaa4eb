/*
 * Declares the common base for card views, a ConstraintLayout that each subclass fills from one
 * Data item in bind.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.torvotro.cinema.model.data_models.response_models.Data

abstract class BaseCard(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    abstract fun bind(data: Data)

}
