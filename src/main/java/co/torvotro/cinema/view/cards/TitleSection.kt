/*
 * Shows a section's title in a row inflated from R.layout.item_title. The inflated container is
 * widened to the full screen width at construction, and bind puts the section title into its text
 * view.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet

import co.torvotro.cinema.R
import app.ui.binding.LinearTextBinding as ItemTitleBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.screenWidth

import unnamed.inflateBinding as inflateView
import unnamed.setTextSafe as set

class TitleSection(
    context: Context, attributes: AttributeSet? = null
) : BaseSection(context, attributes) {

    private val binding = inflateView<ItemTitleBinding>(R.layout.item_title)

    init {
        binding.container.layoutParams.width = context.screenWidth()
    }

    override fun bind(data: Section) {
        binding.textView.set(data.title)
    }
}
