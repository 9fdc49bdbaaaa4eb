/*
 * Keeps a LoadingView and a RecyclerView as public final fields, set once from views a subclass
 * has cast. Root is handed to ViewDataBinding with no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {

    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    /**
     * Takes recyclerView before loadingView. Both are stored as given, null included.
     */
    public RecyclerLoadingBinding(
            View root,
            RecyclerView recyclerView,
            LoadingView loadingView
    ) {
        super((Object) null, root, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

}
