/*
 * Receives the tapped grid clip, with its list position filled in.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.Clip

interface ClipsGridListAdapterInteractionListener {
    fun onClickClip(clip: Clip)
}
