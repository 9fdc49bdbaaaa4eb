/*
 * Keeps a screen's loading view, RecyclerView, refresh layout and toolbar as final public fields,
 * assigned once by a subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

public abstract class LoadingToolBarBindingBase extends ViewDataBinding {

    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolBarView toolBar;

    public LoadingToolBarBindingBase(View root, LoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ToolBarView toolBar) {
        // No binding component and zero local fields, so the base watches nothing.
        super((Object) null, root, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolBar = toolBar;
    }

}
