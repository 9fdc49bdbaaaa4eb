/*
 * Holder for an AddShowToListAdapter row built on an InfoBinding. The root view comes from the
 * binding, and both the binding and the adapter stay reachable from the holder.
 */
package co.torvotro.cinema.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoBinding;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    public final InfoBinding binding;

    public final AddShowToListAdapter listener;

    public ContentViewHolder(AddShowToListAdapter listener, InfoBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }


}
