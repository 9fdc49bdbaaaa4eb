/*
 * Declares the five views of the language card as final fields, plus the static ways to inflate
 * the card_language layout or bind an existing view from it. The plain overloads add
 * DataBindingUtil's default component. The deprecated ones that take a component call
 * inflateInternal or the parent's bind with R.layout.card_language.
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

public abstract class CardLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are assigned only here, in the given order. arrowImage comes first and titleText last,
   * so subclasses must pass views in that alphabetical order.
   */
  protected CardLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImage, ConstraintLayout container, ImageView imageView8, TextView subTitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImage = arrowImage;
    this.container = container;
    this.imageView8 = imageView8;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static CardLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the card is added to root; with false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardLanguageBinding>inflateInternal(inflater, R.layout.card_language, root, attachToRoot, component);
  }

  @NonNull
  public static CardLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the card is returned detached.
    return ViewDataBinding.<CardLanguageBinding>inflateInternal(inflater, R.layout.card_language, null, false, component);
  }

  public static CardLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a card_language root for the cast to hold.
    return (CardLanguageBinding)bind(component, view, R.layout.card_language);
  }
}
