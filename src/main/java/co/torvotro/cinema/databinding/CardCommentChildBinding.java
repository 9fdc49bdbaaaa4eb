/*
 * Gives typed access to the five views of the card_comment_child layout, an ImageView, a
 * ConstraintLayout and three TextViews, for code that inflates that layout or wraps a view already
 * built from it. The short inflate and bind overloads pass DataBindingUtil's default component to
 * deprecated overloads that name R.layout.card_comment_child. The binding a subclass builds
 * receives the resolved views through the protected constructor.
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

public abstract class CardCommentChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  protected CardCommentChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView comment, ConstraintLayout container, TextView time,
      TextView userName) {
    // Parent state is set before the five final fields, which are assigned once and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.comment = comment;
    this.container = container;
    this.time = time;
    this.userName = userName;
  }

  @NonNull
  public static CardCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller attaches
    // the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCommentChildBinding>inflateInternal(inflater, R.layout.card_comment_child, root, attachToRoot, component);
  }

  @NonNull
  public static CardCommentChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCommentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<CardCommentChildBinding>inflateInternal(inflater, R.layout.card_comment_child, null, false, component);
  }

  public static CardCommentChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardCommentChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for the view, and the cast narrows the general
    // result to this type.
    return (CardCommentChildBinding)bind(component, view, R.layout.card_comment_child);
  }
}
