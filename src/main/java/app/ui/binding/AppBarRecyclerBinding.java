/*
 * Keeps final references to five views: a coordinator layout, an app bar, a custom toolbar, a
 * RecyclerView and a loading view. A subclass looks them up and passes them to the constructor,
 * and the class does no binding of its own beyond storing them.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;


import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBarView toolBar;

  /**
   * Each argument is assigned to the field of the same name, whatever position it takes in the
   * call.
   */
  public AppBarRecyclerBinding(View _root, AppBarLayout appBar,
      CoordinatorLayout coordinator, LoadingView loadingView, RecyclerView recyclerView,
      ToolBarView toolBar) {
    // No binding component and zero tracked local fields are handed to ViewDataBinding.
    super((Object) null, _root, 0);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }
}
