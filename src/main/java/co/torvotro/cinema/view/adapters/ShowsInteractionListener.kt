/*
 * Callback that receives the currently picked shows after each toggle.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.Result

interface ShowsInteractionListener {
    fun onSelectShow(selectedShows: ArrayList<Result>)
}
