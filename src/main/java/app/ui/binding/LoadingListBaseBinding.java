/*
 * Abstract binding base that pairs a RecyclerView with a LoadingView. The constructor takes the
 * list first and the loading view second, while the fields are declared in the other order, so
 * callers must follow the parameter order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public abstract class LoadingListBaseBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    public LoadingListBaseBinding(View view,
                                  RecyclerView recyclerView,
                                  LoadingView loadingView) {
        super((Object) null, view, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
