/*
 * Keeps a list and a loading view as final fields. The constructor takes the list first, and the
 * zero field count means nothing is observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public abstract class LoadingListBinding3 extends ViewDataBinding {

    public final RecyclerView list;
    public final LoadingView loading;

    public LoadingListBinding3(View view, RecyclerView recyclerView, LoadingView loadingView) {
        super((Object) null, view, 0);
        this.loading = loadingView;
        this.list = recyclerView;
    }
}
