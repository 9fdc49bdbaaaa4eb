/*
 * Click listener for a watch-party member row that passes the member to one of four handlers on
 * WatchPartyMembersAdapter, chosen by kind.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo;

public final class MemberActionClickListener implements View.OnClickListener {
    public final int kind;
    public final WatchPartyMembersAdapter adapter;
    public final WatchPartyMemberInfo memberInfo;

    public MemberActionClickListener(WatchPartyMembersAdapter membersAdapter, WatchPartyMemberInfo watchPartyMemberInfo, int kind) {
        this.kind = kind;
        this.adapter = membersAdapter;
        this.memberInfo = watchPartyMemberInfo;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            // Kind 0 opens the member, 1 (following) unfollows, 2 follows, all others kick.
            case 0: adapter.getOnMemberClick().invoke(memberInfo); break;
            case 1: adapter.getOnUnfollowClicked().invoke(memberInfo); break;
            case 2: adapter.getOnFollowClicked().invoke(memberInfo); break;
            // The default is the last branch, so nothing falls through. Kinds 3 and up, and
            // negative kinds, all reach the kick handler.
            default: adapter.getOnKickClicked().invoke(memberInfo);
        }
    }
}
