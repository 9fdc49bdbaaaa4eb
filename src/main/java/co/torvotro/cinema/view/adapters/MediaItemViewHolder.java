/*
 * Holder for an AddShowToListAdapter row built on an EmptyLayoutBinding. It keeps only the
 * adapter, not the binding.
 */
package co.torvotro.cinema.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyLayoutBinding;

public final class MediaItemViewHolder extends RecyclerView.ViewHolder {
    public final AddShowToListAdapter listener;

    public MediaItemViewHolder(AddShowToListAdapter listener, EmptyLayoutBinding binding) {
        super(binding.getRoot());
        this.listener = listener;
    }


}
