/*
 * Exposes typed handles to ten views of the public post layout and static factories that inflate
 * R.layout.fragment_post_public or bind a view already made from it. The views are a cover image,
 * a second image, five text views, an actor list, a trailer button and a plain view. A concrete
 * subclass locates the views and passes them to the protected constructor, and callers then read
 * the final fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;

public abstract class FragmentPostPublicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView overView;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RecyclerView rvActors;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton trailerButton;

  @NonNull
  public final View view;

  /**
   * Five TextView parameters sit next to one another in this list. Swapping any two at the call
   * site still compiles but makes, for example, title point at the genre text.
   */
  protected FragmentPostPublicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, TextView genre, ImageView imageView2, TextView length, TextView overView,
      TextView rating, RecyclerView rvActors, TextView title, MaterialButton trailerButton,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.genre = genre;
    this.imageView2 = imageView2;
    this.length = length;
    this.overView = overView;
    this.rating = rating;
    this.rvActors = rvActors;
    this.title = title;
    this.trailerButton = trailerButton;
    this.view = view;
  }

  @NonNull
  public static FragmentPostPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root to build layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete subclass for this layout, because this abstract type
    // cannot be instantiated.
    return ViewDataBinding.<FragmentPostPublicBinding>inflateInternal(inflater, R.layout.fragment_post_public, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPostPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the top view is returned detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentPostPublicBinding>inflateInternal(inflater, R.layout.fragment_post_public, null, false, component);
  }

  public static FragmentPostPublicBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_post_public instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostPublicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding result to this layout's type.
    return (FragmentPostPublicBinding)bind(component, view, R.layout.fragment_post_public);
  }
}
