/*
 * Callbacks from a followers list: a follow toggle with its row position, and the selection of a
 * user.
 */
package co.torvotro.cinema.view.adapters;

import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo;

public interface FollowersAdapterListener {
    void onFollowToggled(FollowersAndFollowingInfo item, int position);
    void onUserSelected(FollowersAndFollowingInfo followersAndFollowingInfo);
}
