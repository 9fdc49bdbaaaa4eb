/*
 * Callback raised when the remove icon on a selected show is tapped.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.Result

interface SelectedShowsInteractionListener {
    fun onRemoveClipFromList(show: Result)
}
