/*
 * Holder whose root view is a ShapeableImageBinding's root. It keeps the binding so callers can
 * reach its views.
 */
package co.torvotro.cinema.view.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapeableImageBinding;

public final class WidgetViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageBinding binding;

    public WidgetViewHolder(ShapeableImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
