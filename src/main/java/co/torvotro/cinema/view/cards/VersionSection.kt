/*
 * Section header view that inflates the card_version layout and shows a Section's title in its
 * label.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import co.torvotro.cinema.R
import app.ui.binding.TitleCardBinding as CardVersionBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import unnamed.inflateBinding as inflateView
import unnamed.setTextSafe as set

class VersionSection(context: Context, attributeSet: AttributeSet? = null) :
    BaseSection(context, attributeSet) {

    private val binding = inflateView<CardVersionBinding>(R.layout.card_version)

    init {
        // The container spans the screen width minus 16dp, for example 344dp on a 360dp-wide
        // screen, and the value is taken once at construction.
        binding.container.layoutParams.width = context.screenWidth() - context.dpToPx(16)
    }

    override fun bind(data: Section) {
        binding.label.set(data.title)
    }
}
