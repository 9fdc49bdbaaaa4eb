package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

/**
 * Holder for a list and a loading view.
 */
public abstract class LoadingListBinding3 extends BindingUtils.ViewBindingBase {

    public final RecyclerView list;
    public final LoadingView loading;

    /**
     * The list parameter comes before loading, although loading is assigned first.
     */
    public LoadingListBinding3(View view, RecyclerView recyclerView, LoadingView loadingView) {
        super(0, view, null);
        this.loading = loadingView;
        this.list = recyclerView;
    }
}
