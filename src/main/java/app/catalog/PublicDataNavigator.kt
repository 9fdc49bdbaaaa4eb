/*
 * Acts as the click handler for PublicData items: it stores the chosen item in the shared
 * TitleCatalog.spotlight, then navigates from the binding's root view to the movies destination
 * when section is 0 and to the series destination otherwise.
 */
package app.catalog

import androidx.navigation.findNavController
import app.ui.binding.RecyclerBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.PublicData
import co.torvotro.cinema.view.public_app.MoviesPublicFragment
import co.torvotro.cinema.view.public_app.SeriesPublicFragment

/**
 * Stores the selected item and navigates to the correct detail screen based on [section].
 */
class PublicDataNavigator(
    val binding: RecyclerBinding,
    val section: Int,
) : (PublicData) -> Unit {

    override fun invoke(publicData: PublicData) {
        when (section) {
            0 -> {
                TitleCatalog.spotlight = publicData
                binding.root.findNavController().navigate(R.id.moviesPublic)
            }
            else -> {
                TitleCatalog.spotlight = publicData
                binding.root.findNavController().navigate(R.id.seriesPublic)
            }
        }
    }
}
