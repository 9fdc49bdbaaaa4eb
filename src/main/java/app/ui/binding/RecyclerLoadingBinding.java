package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

/**
 * Base for a RecyclerView paired with a loading view.
 */
public abstract class RecyclerLoadingBinding extends BindingUtils.ViewBindingBase {

    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    /**
     * Note the parameter order: recyclerView comes before loadingView, the reverse of the field
     * order.
     */
    public RecyclerLoadingBinding(
            View root,
            RecyclerView recyclerView,
            LoadingView loadingView
    ) {
        // No variables and no component.
        super(0, root, null);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

}
