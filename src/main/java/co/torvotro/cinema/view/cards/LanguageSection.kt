/*
 * Inflates the card_language layout into a binding, widens its root to the screen width minus 16
 * dp, and bind copies a section's title and description into the binding's primary and secondary
 * text views.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import co.torvotro.cinema.R
import app.ui.binding.ImageTextItemBinding as CardLanguageBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import unnamed.inflateBinding as inflateView
import unnamed.setTextSafe as set
import co.torvotro.cinema.utilities.AppUtils.dpToPx

class LanguageSection(context: Context, attributeSet: AttributeSet? = null) :
    BaseSection(context, attributeSet) {

    private val binding: CardLanguageBinding =
        inflateView(R.layout.card_language) as CardLanguageBinding

    init {
        binding.root.layoutParams.width = context.screenWidth() - dpToPx(context, 16)
    }

    override fun bind(data: Section) {
        binding.primaryText.set(data.title)
        binding.secondaryText.set(data.description)
    }

}
