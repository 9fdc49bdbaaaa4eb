/*
 * Holds typed references to the five views of a screen made of a coordinator layout, an app bar, a
 * custom toolbar, a list and a loading view. A subclass finds the views and passes them in, and
 * this class only keeps them in final fields for callers to use directly.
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

public abstract class AppBarListBinding3 extends ViewDataBinding {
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

  public AppBarListBinding3(View _root, AppBarLayout appBar,
      CoordinatorLayout coordinator, LoadingView loadingView, RecyclerView recyclerView,
      ToolBarView toolBar) {
    // Registers no binding component and zero observed local fields with ViewDataBinding.
    super((Object) null, _root, 0);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }
}
