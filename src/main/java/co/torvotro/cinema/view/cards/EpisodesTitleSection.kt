/*
 * Title row for an episode list, inflated from item_episodes_title, that spans the full screen
 * width, shows the section's title and forwards taps on its fab to a callback set through
 * onSortClick.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import co.torvotro.cinema.R
import app.ui.binding.FabRowBinding as ItemEpisodesTitleBinding
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.screenWidth
import unnamed.inflateBinding as inflateView
import unnamed.setTextSafe as set

class EpisodesTitleSection(context: Context, attributes: AttributeSet? = null) :
    BaseSection(context, attributes) {

    private val binding = inflateView<ItemEpisodesTitleBinding>(R.layout.item_episodes_title)

    init {
        binding.container.layoutParams.width = context.screenWidth()
    }

    override fun bind(data: Section) {
        binding.title.set(data.title)
    }

    /**
     * Each call replaces the previous listener.
     */
    fun onSortClick(onClick: () -> (Unit)) {
        binding.fab.setOnClickListener { onClick.invoke() }
    }
}
