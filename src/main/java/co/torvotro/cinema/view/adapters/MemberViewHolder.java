/*
 * Holder for a WatchPartyMembersAdapter row whose root is a BaseProfileHeaderBinding's root view.
 * The binding and the adapter are kept so the row can be bound later.
 */
package co.torvotro.cinema.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseProfileHeaderBinding;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
    public final WatchPartyMembersAdapter adapter;

    public final BaseProfileHeaderBinding binding;

    public MemberViewHolder(WatchPartyMembersAdapter adapter, BaseProfileHeaderBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
