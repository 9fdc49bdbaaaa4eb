/*
 * Declares handles for the poster card with description, R.layout.card_poster_withdescription: a
 * LinearLayout container, a poster ImageView, a ratingContainer ImageView and three TextViews. The
 * static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads, which call
 * ViewDataBinding. The protected constructor stores the views the subclass passes in final fields.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public abstract class CardPosterWithdescriptionBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView overView;

  public final ImageView poster;

  public final TextView rating;

  public final ImageView ratingContainer;

  public final TextView title;

  /**
   * Parameters are positional and alphabetical: overView, rating and title are all TextViews and
   * poster and ratingContainer are both ImageViews, so a swapped argument compiles but binds the
   * wrong view.
   */
  protected CardPosterWithdescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView overView, ImageView poster,
      TextView rating, ImageView ratingContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.overView = overView;
    this.poster = poster;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.title = title;
  }

  public static CardPosterWithdescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPosterWithdescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CardPosterWithdescriptionBinding>inflateInternal(inflater, R.layout.card_poster_withdescription, root, attachToRoot, component);
  }

  public static CardPosterWithdescriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPosterWithdescriptionBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated without a parent and left unattached; the caller adds binding.getRoot() to a view
    // group itself.
    return ViewDataBinding.<CardPosterWithdescriptionBinding>inflateInternal(inflater, R.layout.card_poster_withdescription, null, false, component);
  }

  public static CardPosterWithdescriptionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardPosterWithdescriptionBinding bind(View view,
      Object component) {
    // Casts whatever binding the lookup returns for this view and layout id.
    return (CardPosterWithdescriptionBinding)bind(component, view, R.layout.card_poster_withdescription);
  }
}
