/*
 * Holds the six views of the featured card as final fields and offers the static inflate and bind
 * paths for the card_featured layout. Each non-deprecated method supplies DataBindingUtil's
 * default component and forwards to the overload that takes one. That overload calls
 * inflateInternal or the parent's bind with R.layout.card_featured.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public abstract class CardFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView logo;

  /**
   * This field is typed as a plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View overCover;

  @NonNull
  public final TextView overView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView title;

  protected CardFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView logo, View overCover, TextView overView,
      ImageView poster, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.logo = logo;
    this.overCover = overCover;
    this.overView = overView;
    this.poster = poster;
    this.title = title;
  }

  @NonNull
  public static CardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the card is added to root; with false, root only informs its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardFeaturedBinding>inflateInternal(inflater, R.layout.card_featured, root, attachToRoot, component);
  }

  @NonNull
  public static CardFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardFeaturedBinding>inflateInternal(inflater, R.layout.card_featured, null, false, component);
  }

  public static CardFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from card_featured.
    return (CardFeaturedBinding)bind(component, view, R.layout.card_featured);
  }
}
