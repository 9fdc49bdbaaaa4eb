/*
 * Exposes the four views of the expandable-text card as final fields, along with the static entry
 * points that inflate or bind the card_expandable_text layout. The inflate forms without a
 * component, and bind(View), add DataBindingUtil's default component. They then forward to the
 * deprecated overloads that take a component explicitly.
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

public abstract class CardExpandableTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dropDownArrow;

  @NonNull
  public final TextView overView;

  @NonNull
  public final TextView title;

  /**
   * Parameters are in alphabetical order, not layout order, so a subclass must pass each view at
   * its matching position.
   */
  protected CardExpandableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView dropDownArrow, TextView overView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dropDownArrow = dropDownArrow;
    this.overView = overView;
    this.title = title;
  }

  @NonNull
  public static CardExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<CardExpandableTextBinding>inflateInternal(inflater, R.layout.card_expandable_text, root, attachToRoot, component);
  }

  @NonNull
  public static CardExpandableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag return the card unattached, with no parent layout
    // parameters.
    return ViewDataBinding.<CardExpandableTextBinding>inflateInternal(inflater, R.layout.card_expandable_text, null, false, component);
  }

  public static CardExpandableTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardExpandableTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a card_expandable_text layout for the result to be this
    // binding.
    return (CardExpandableTextBinding)bind(component, view, R.layout.card_expandable_text);
  }
}
