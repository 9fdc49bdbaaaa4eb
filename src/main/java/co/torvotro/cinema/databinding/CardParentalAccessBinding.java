/*
 * Declares typed view handles for the parental access card layout, R.layout.card_parental_access,
 * and static ways to get one, either by inflating it or by binding an already inflated root view.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads that take one, which then call into ViewDataBinding. The fields are final
 * and set once by the constructor, which the concrete subclass calls with views cast from its
 * mapped slots.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class CardParentalAccessBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final SwitchMaterial familyWatchSwitch;

  public final TextView familyWatchText;

  public final SwitchMaterial sensitiveContentSwitch;

  public final TextView sensitiveContentText;

  public final TextView title;

  /**
   * Parameters are positional and run in alphabetical order of field name; the three TextViews
   * share a type and so do the two switches, so a subclass passing them out of order still
   * compiles but wires the wrong views.
   */
  protected CardParentalAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, SwitchMaterial familyWatchSwitch, TextView familyWatchText,
      SwitchMaterial sensitiveContentSwitch, TextView sensitiveContentText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.familyWatchSwitch = familyWatchSwitch;
    this.familyWatchText = familyWatchText;
    this.sensitiveContentSwitch = sensitiveContentSwitch;
    this.sensitiveContentText = sensitiveContentText;
    this.title = title;
  }

  public static CardParentalAccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardParentalAccessBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CardParentalAccessBinding>inflateInternal(inflater, R.layout.card_parental_access, root, attachToRoot, component);
  }

  public static CardParentalAccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardParentalAccessBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns the inflated tree unattached, and the caller
    // adds the root to a view group itself.
    return ViewDataBinding.<CardParentalAccessBinding>inflateInternal(inflater, R.layout.card_parental_access, null, false, component);
  }

  public static CardParentalAccessBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardParentalAccessBinding bind(View view, Object component) {
    return (CardParentalAccessBinding)bind(component, view, R.layout.card_parental_access);
  }
}
