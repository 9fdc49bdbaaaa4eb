/*
 * Sets one caption of a GridImagesBindingBase when invoked: kind 0 puts the section title in
 * caption2, and any other kind puts the description in caption1.
 */
package app.ui.cards

import co.torvotro.cinema.model.data_models.response_models.Section
import app.ui.binding.GridImagesBindingBase
import unnamed.setTextSafe

class SectionTextUpdater(
    val binding: GridImagesBindingBase,
    val section: Section,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> binding.caption2.setTextSafe(section.title)
            else -> binding.caption1.setTextSafe(section.description)
        }
    }
}
