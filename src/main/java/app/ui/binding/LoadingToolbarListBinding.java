package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ViewBindingBase;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

/**
 * Abstract holder for a layout that shows a loading indicator, a list and a toolbar.
 */
public abstract class LoadingToolbarListBinding extends ViewBindingBase {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final ToolBarView toolBarView;

    /**
     * Unlike LoadingRecyclerBinding, the list comes before the loading view only in field order
     * here; the argument order is loading, list, toolbar.
     */
    public LoadingToolbarListBinding(View view, LoadingView loadingView, RecyclerView recyclerView, ToolBarView toolBarView) {
        super(0, view, null);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolBarView = toolBarView;
    }

}
