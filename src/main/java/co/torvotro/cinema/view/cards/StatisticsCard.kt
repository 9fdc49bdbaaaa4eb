/*
 * Declares a ConstraintLayout subclass with no views, fields or behavior of its own.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class StatisticsCard(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet)
