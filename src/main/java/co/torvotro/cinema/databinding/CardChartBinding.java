/*
 * Holds typed references to the six views of the card_chart layout: a LinearLayout, a CardView, a
 * RecyclerView and three TextViews. Static inflate and bind overloads get an instance either by
 * fresh inflation or from a view already built from that layout, with the short forms passing
 * DataBindingUtil's default component to the deprecated long forms. A subclass passes the resolved
 * views to the protected constructor.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;

public abstract class CardChartBinding extends ViewDataBinding {
  @NonNull
  public final CardView charContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView endingDate;

  @NonNull
  public final RecyclerView rvPills;

  @NonNull
  public final TextView startingDate;

  @NonNull
  public final TextView title;

  protected CardChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView charContainer, LinearLayout container, TextView endingDate, RecyclerView rvPills,
      TextView startingDate, TextView title) {
    // Parent construction comes first; the six assignments follow, and since each field is final
    // the views are fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.charContainer = charContainer;
    this.container = container;
    this.endingDate = endingDate;
    this.rvPills = rvPills;
    this.startingDate = startingDate;
    this.title = title;
  }

  @NonNull
  public static CardChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_chart and returns the binding built for its root; with attachToRoot
    // true the root is also added to the given parent.
    return ViewDataBinding.<CardChartBinding>inflateInternal(inflater, R.layout.card_chart, root, attachToRoot, component);
  }

  @NonNull
  public static CardChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<CardChartBinding>inflateInternal(inflater, R.layout.card_chart, null, false, component);
  }

  public static CardChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the card_chart layout; the cast narrows the library's general result
    // to this type.
    return (CardChartBinding)bind(component, view, R.layout.card_chart);
  }
}
