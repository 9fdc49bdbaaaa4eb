package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

/**
 * Base holding a loading view and a list; note the constructor takes the list before the loading
 * view.
 */
public abstract class LoadingListBaseBinding extends Z.f_2 {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    public LoadingListBaseBinding(View view,
                                  RecyclerView recyclerView,
                                  LoadingView loadingView) {
        super(0, view, null);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }
}
