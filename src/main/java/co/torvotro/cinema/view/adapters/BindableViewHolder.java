/*
 * RecyclerView holder base whose subclasses fill their views from one untyped item in bind.
 */
package co.torvotro.cinema.view.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
