/*
 * Holds a loading view and a list for subclasses that locate them. The constructor first gives
 * ViewDataBinding a null component and zero observable fields. It takes the list as its first view
 * argument but assigns both fields by name.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public abstract class LoadingRecyclerBinding extends ViewDataBinding {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    public LoadingRecyclerBinding(View view, RecyclerView recyclerView, LoadingView loadingView) {
        super((Object) null, view, 0);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

}
