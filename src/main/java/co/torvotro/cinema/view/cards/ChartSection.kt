/*
 * Declares a LinearLayout subclass for chart sections that adds nothing of its own.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ChartSection(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet)
