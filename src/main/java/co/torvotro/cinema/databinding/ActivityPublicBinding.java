/*
 * Gives typed access to the three id'd views of the activity_public layout: a bottom navigation
 * bar, a fragment container and a top app bar. The inflate overloads create the views from the
 * layout, and bind wraps an existing hierarchy. Both go through ViewDataBinding, which constructs
 * the concrete subclass. The layout's root has no field here, so code reaches it only through
 * getRoot().
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import co.torvotro.cinema.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

abstract public class ActivityPublicBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView publicNavHostFragment;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Called by the concrete subclass with the views already resolved; it only stores them in the
   * final fields.
   */
  protected ActivityPublicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FragmentContainerView publicNavHostFragment,
      MaterialToolbar topAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.publicNavHostFragment = publicNavHostFragment;
    this.topAppBar = topAppBar;
  }

  /**
   * Pass attachToRoot true to add the layout to root at once; false leaves attaching to the
   * caller.
   */
  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @NonNull
  @Deprecated
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with R.layout.activity_public so the matching binding class is
    // built.
    return ViewDataBinding.<ActivityPublicBinding>inflateInternal(inflater, R.layout.activity_public, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, for cases where the root is handed to setContentView afterwards.
   */
  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @NonNull
  @Deprecated
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPublicBinding>inflateInternal(inflater, R.layout.activity_public, null, false, component);
  }

  /**
   * Binds to views already inflated from activity_public.
   */
  public static ActivityPublicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @Deprecated
  public static ActivityPublicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPublicBinding)bind(component, view, R.layout.activity_public);
  }
}
