/*
 * Base binding exposing a RecyclerView and a LoadingView, both passed in already resolved and kept
 * in final fields with no binding component or observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;


public abstract class ListLoadingBinding extends ViewDataBinding {
  public final RecyclerView list;
  public final LoadingView loadingView;

  public ListLoadingBinding(final View rootView, final RecyclerView list,
      final LoadingView loadingView) {
    super((Object) null, rootView, 0);
    this.list = list;
    this.loadingView = loadingView;
  }
}
