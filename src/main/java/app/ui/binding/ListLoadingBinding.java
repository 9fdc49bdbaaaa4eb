package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

import app.ui.binding.ViewBindingBase;

/**
 * Base binding that exposes a list and a loading view.
 */
public abstract class ListLoadingBinding extends ViewBindingBase {
  public final RecyclerView list;
  public final LoadingView loadingView;

  public ListLoadingBinding(final View rootView, final RecyclerView list,
      final LoadingView loadingView) {
    // Passes 0 because no observable fields are tracked.
    super(0, rootView, null);
    this.list = list;
    this.loadingView = loadingView;
  }
}
