/*
 * Exposes typed handles to nine views of the post layout and static factories that inflate
 * R.layout.fragment_post or bind a view already made from it. The views are a back button, a cast
 * button, two images, a plain overlay view, a play button, a section list, a loading view and a
 * slider container. A concrete subclass finds these views in the tree and passes them to the
 * protected constructor, after which callers read the final fields directly. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the ones that
 * take a component.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentPostBinding extends ViewDataBinding {
  @NonNull
  public final Button backNavigation;

  @NonNull
  public final CastButton castButton2;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView familyWatchIndicatorImageView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final View overCoverView;

  @NonNull
  public final MaterialButton playButton;

  @NonNull
  public final RecyclerView rvSections;

  @NonNull
  public final ConstraintLayout sliderContainer;

  /**
   * Each parameter is stored in the field of the same name. Two parameters share the ImageView
   * type, so a caller that swaps cover and familyWatchIndicatorImageView still compiles but wires
   * the wrong view.
   */
  protected FragmentPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backNavigation, CastButton castButton2, ImageView cover,
      ImageView familyWatchIndicatorImageView, LoadingView loading, View overCoverView,
      MaterialButton playButton, RecyclerView rvSections, ConstraintLayout sliderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backNavigation = backNavigation;
    this.castButton2 = castButton2;
    this.cover = cover;
    this.familyWatchIndicatorImageView = familyWatchIndicatorImageView;
    this.loading = loading;
    this.overCoverView = overCoverView;
    this.playButton = playButton;
    this.rvSections = rvSections;
    this.sliderContainer = sliderContainer;
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns an instance of a concrete subclass for this layout, since this class
    // is abstract and cannot be created itself.
    return ViewDataBinding.<FragmentPostBinding>inflateInternal(inflater, R.layout.fragment_post, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated top view is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentPostBinding>inflateInternal(inflater, R.layout.fragment_post, null, false, component);
  }

  public static FragmentPostBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_post instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (FragmentPostBinding)bind(component, view, R.layout.fragment_post);
  }
}
