/*
 * Keeps a list screen's fab, loading view, RecyclerView, refresh layout and toolbar as final
 * public fields. A subclass constructor assigns them once from the views it finds. The argument
 * order matches the field order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LoadingListBindingBase extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolBarView toolBar;

    public LoadingListBindingBase(View root, FloatingActionButton fab, LoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ToolBarView toolBar) {
        // No binding component and zero local fields, so no observable field triggers a rebind
        // from the base.
        super((Object) null, root, 0);
        this.fab = fab;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolBar = toolBar;
    }

}
