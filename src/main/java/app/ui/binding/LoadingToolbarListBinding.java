/*
 * Holds a loading view, a list and a toolbar view for subclasses that locate them. Each is stored
 * in the field at the same position, after ViewDataBinding is given a null component and zero
 * observable fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

public abstract class LoadingToolbarListBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final ToolBarView toolBarView;

    public LoadingToolbarListBinding(View view, LoadingView loadingView, RecyclerView recyclerView, ToolBarView toolBarView) {
        super((Object) null, view, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolBarView = toolBarView;
    }

}
