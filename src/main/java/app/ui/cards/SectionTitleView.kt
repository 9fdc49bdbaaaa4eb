/*
 * Shows a section title row inflated from item_episodes_title. The binding is created and attached
 * during construction, init stretches its container to the full screen width, bind copies the
 * section title, and a setter wires the filter button.
 */
package app.ui.cards

import android.content.Context

import app.ui.binding.FabRowBindingBase

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils

import unnamed.inflateBinding
import unnamed.setTextSafe

class SectionTitleView(context: Context) : BaseSectionView(context, null) {

    /**
     * attachToParent = true inflates straight into this view, and this initialiser runs before
     * init, so the container exists when init resizes it.
     */
    val binding: FabRowBindingBase =
        inflateBinding(R.layout.item_episodes_title, attachToParent = true)

    init {
        binding.container.layoutParams.width =
            AppUtils.getScreenWidth(context)
    }

    override fun bind(section: Section) {
        binding.title.setTextSafe(section.title)
    }

    /** The row's filter button (fab) runs [action]. */
    fun setOnFilterButtonClick(action: () -> Unit) {
        binding.fab.setOnClickListener { action() }
    }
}
