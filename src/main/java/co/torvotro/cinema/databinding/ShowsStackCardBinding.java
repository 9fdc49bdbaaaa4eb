/*
 * Wraps the shows_stack_card layout, whose only exposed view is the ImageView ivShow. It provides
 * static factories to inflate the layout or bind an existing view from it. Each factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.shows_stack_card, which returns the
 * concrete subclass for that layout.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public abstract class ShowsStackCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivShow;

  /**
   * Stores the single view passed in by the subclass; the local field count is forwarded to the
   * superclass unchanged.
   */
  protected ShowsStackCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivShow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShow = ivShow;
  }

  @NonNull
  public static ShowsStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the card view; with attachToRoot true the view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowsStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShowsStackCardBinding>inflateInternal(inflater, R.layout.shows_stack_card, root, attachToRoot, component);
  }

  @NonNull
  public static ShowsStackCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned view, for example to a stack or
    // list container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowsStackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShowsStackCardBinding>inflateInternal(inflater, R.layout.shows_stack_card, null, false, component);
  }

  public static ShowsStackCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowsStackCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass result, which is the binding registered for R.layout.shows_stack_card.
    return (ShowsStackCardBinding)bind(component, view, R.layout.shows_stack_card);
  }
}
