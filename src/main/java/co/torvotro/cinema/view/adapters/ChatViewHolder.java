/*
 * Holder for a WatchPartyKickedUsersAdapter row whose root is an IconButtonBinding's root view. It
 * keeps the binding and the adapter for later use.
 */
package co.torvotro.cinema.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IconButtonBinding;

// ViewHolder
public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public final WatchPartyKickedUsersAdapter adapter;

    public final IconButtonBinding binding;

    public ChatViewHolder(WatchPartyKickedUsersAdapter adapter, IconButtonBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }


}
