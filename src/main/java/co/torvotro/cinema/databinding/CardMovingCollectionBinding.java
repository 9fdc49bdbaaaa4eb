/*
 * Declares the thirteen views of the moving-collection card as final fields: a container, ten
 * cover images, an overview text and a title. It also provides static ways to inflate the
 * card_moving_collection layout or bind to a view from it. Non-deprecated methods add
 * DataBindingUtil's default component and forward to the overloads that take a component.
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

public abstract class CardMovingCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * cover1 to cover10 are separate fields, not an array, so code that walks them must name each
   * one.
   */
  @NonNull
  public final ImageView cover1;

  @NonNull
  public final ImageView cover10;

  @NonNull
  public final ImageView cover2;

  @NonNull
  public final ImageView cover3;

  @NonNull
  public final ImageView cover4;

  @NonNull
  public final ImageView cover5;

  @NonNull
  public final ImageView cover6;

  @NonNull
  public final ImageView cover7;

  @NonNull
  public final ImageView cover8;

  @NonNull
  public final ImageView cover9;

  @NonNull
  public final TextView overView;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow string order, so cover10 comes right after cover1 and before cover2. Passing
   * the covers in numeric order would assign the second image to cover10 and shift each later one
   * down a name.
   */
  protected CardMovingCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView cover1, ImageView cover10, ImageView cover2,
      ImageView cover3, ImageView cover4, ImageView cover5, ImageView cover6, ImageView cover7,
      ImageView cover8, ImageView cover9, TextView overView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.cover1 = cover1;
    this.cover10 = cover10;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.cover4 = cover4;
    this.cover5 = cover5;
    this.cover6 = cover6;
    this.cover7 = cover7;
    this.cover8 = cover8;
    this.cover9 = cover9;
    this.overView = overView;
    this.title = title;
  }

  @NonNull
  public static CardMovingCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the card is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMovingCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardMovingCollectionBinding>inflateInternal(inflater, R.layout.card_moving_collection, root, attachToRoot, component);
  }

  @NonNull
  public static CardMovingCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMovingCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardMovingCollectionBinding>inflateInternal(inflater, R.layout.card_moving_collection, null, false, component);
  }

  public static CardMovingCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardMovingCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from card_moving_collection; the parent's bind result is cast to
    // this type.
    return (CardMovingCollectionBinding)bind(component, view, R.layout.card_moving_collection);
  }
}
