/*
 * Gives typed access to the views of the activity_comments layout, such as a RecyclerView list, a
 * loading view, an edit field with avatar and send button, a check box and several text and layout
 * views. Callers get an instance in one of two ways: the inflate overloads create the views from
 * the layout, and bind wraps a root that already exists. Every path ends in ViewDataBinding, which
 * builds the concrete subclass and passes the views into the protected constructor. The view
 * fields are final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.checkbox.MaterialCheckBox;

abstract public class ActivityCommentsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cancelDescriptionLabel;

  @NonNull
  public final ConstraintLayout commentContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatEditText inputComment;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView registerLabel;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final LinearLayout spoilerAndDescriptionToLayout;

  @NonNull
  public final MaterialCheckBox spoilerCheckBox;

  @NonNull
  public final ToolBarView toolbar;

  /**
   * Only subclasses call this. It hands the binding component, the root and the count of observed
   * fields to ViewDataBinding, then keeps each view reference in the matching field.
   */
  protected ActivityCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView cancelDescriptionLabel, ConstraintLayout commentContainer,
      LinearLayout container, LinearLayout descriptionLayout, TextView descriptionTextView,
      AppCompatEditText inputComment, LoadingView loading, TextView registerLabel,
      RecyclerView rvComments, Button sendButton, LinearLayout spoilerAndDescriptionToLayout,
      MaterialCheckBox spoilerCheckBox, ToolBarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cancelDescriptionLabel = cancelDescriptionLabel;
    this.commentContainer = commentContainer;
    this.container = container;
    this.descriptionLayout = descriptionLayout;
    this.descriptionTextView = descriptionTextView;
    this.inputComment = inputComment;
    this.loading = loading;
    this.registerLabel = registerLabel;
    this.rvComments = rvComments;
    this.sendButton = sendButton;
    this.spoilerAndDescriptionToLayout = spoilerAndDescriptionToLayout;
    this.spoilerCheckBox = spoilerCheckBox;
    this.toolbar = toolbar;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil. When attachToRoot is true the
   * inflated layout is added to root; otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @NonNull
  @Deprecated
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_comments and lets ViewDataBinding create and return the binding
    // for it.
    return ViewDataBinding.<ActivityCommentsBinding>inflateInternal(inflater, R.layout.activity_comments, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout is inflated detached and the caller must attach getRoot()
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @NonNull
  @Deprecated
  public static ActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommentsBinding>inflateInternal(inflater, R.layout.activity_comments, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from activity_comments instead of inflating a new one.
   */
  public static ActivityCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @Deprecated
  public static ActivityCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the generic result
    // is cast back to this type.
    return (ActivityCommentsBinding)bind(component, view, R.layout.activity_comments);
  }
}
