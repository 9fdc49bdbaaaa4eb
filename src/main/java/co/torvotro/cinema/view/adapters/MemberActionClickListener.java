package co.torvotro.cinema.view.adapters;

import android.view.View;

import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyMemberInfo;

/**
 * Member row click handler; kind picks which adapter callback gets the member.
 */
public final class MemberActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MembersAdapter adapter;
    public final WatchPartyMemberInfo memberInfo;

    public MemberActionClickListener(MembersAdapter membersAdapter, WatchPartyMemberInfo watchPartyMemberInfo, int kind) {
        this.kind = kind;
        this.adapter = membersAdapter;
        this.memberInfo = watchPartyMemberInfo;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            // Kind 0 opens the member, kinds 1 and 2 both run the member action, all others open
            // options.
            case 0: adapter.onMemberClick.invoke(memberInfo); break;
            case 1: adapter.onMemberAction.invoke(memberInfo); break;
            case 2: adapter.onMemberAction.invoke(memberInfo); break;
            default: adapter.onMemberOptions.invoke(memberInfo);
        }
    }
}
