package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewBindingBase;
import co.torvotro.cinema.view.LoadingView;

/**
 * Abstract holder for a list with a loading indicator.
 */
public abstract class LoadingRecyclerBinding extends ViewBindingBase {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    /**
     * The argument order is list then loading, which differs from the field order.
     */
    public LoadingRecyclerBinding(View view, RecyclerView recyclerView, LoadingView loadingView) {
        super(0, view, null);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

}
