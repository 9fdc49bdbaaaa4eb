package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet

import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.ItemTitleBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.screenWidth

import unnamed.inflateView
import unnamed.set

class TitleSection(
    context: Context, attributes: AttributeSet? = null
) : BaseSection(context, attributes) {

    /**
     * Inflated from item_title. The container is then stretched to the full screen width.
     */
    private val binding = inflateView<ItemTitleBinding>(R.layout.item_title)

    init {
        binding.container.layoutParams.width = context.screenWidth()
    }

    /**
     * Only the title is used. Other Section fields are ignored.
     */
    override fun bind(data: Section) {
        binding.title.set(data.title)
    }
}
