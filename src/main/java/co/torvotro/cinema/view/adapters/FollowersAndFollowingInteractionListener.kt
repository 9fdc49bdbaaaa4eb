/*
 * Callbacks for taps on the follow button, which also pass the row position, and for taps on a
 * whole row.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo

interface FollowersAndFollowingInteractionListener {
    fun onClickFollowButton(data: FollowersAndFollowingInfo, position: Int)
    fun onItemClick(data: FollowersAndFollowingInfo)
}
