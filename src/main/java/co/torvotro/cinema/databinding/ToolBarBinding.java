/*
 * Exposes twelve views of the tool_bar layout as final fields, covering the app bar, logo, avatar,
 * the search button and search input, the notifications button with its indicator, a cast button,
 * profile settings, a filter button and a bottom line. Static inflate and bind factories call
 * ViewDataBinding with R.layout.tool_bar, and the registered subclass fills the fields through the
 * protected constructor. Overloads without a component look up DataBindingUtil's default
 * component, then delegate to the overloads that take one.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CastButton castButton4;

  @NonNull
  public final Button filter;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as a plain View, so only generic View operations such as changing visibility are
   * available without a cast.
   */
  @NonNull
  public final View newNotificationIndicator;

  /**
   * The notifications button is a ConstraintLayout, so it is a container rather than a Button
   * subclass.
   */
  @NonNull
  public final ConstraintLayout notificationsBtn;

  @NonNull
  public final ImageView profileSettings;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * The SearchView class is the AppCompat one, not the framework SearchView.
   */
  @NonNull
  public final SearchView searchInput;

  /**
   * Also a plain View; its id in the layout is toolbar_bottom_line, mapped to this field name.
   */
  @NonNull
  public final View toolbarBottomLine;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Parameter order must match the order used by ToolBarBindingImpl when it unpacks its bindings
   * array.
   */
  protected ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, CastButton castButton4, Button filter, ImageView logo,
      View newNotificationIndicator, ConstraintLayout notificationsBtn, ImageView profileSettings,
      ImageView searchBtn, LinearLayout searchContainer, SearchView searchInput,
      View toolbarBottomLine, MaterialToolbar topAppBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.castButton4 = castButton4;
    this.filter = filter;
    this.logo = logo;
    this.newNotificationIndicator = newNotificationIndicator;
    this.notificationsBtn = notificationsBtn;
    this.profileSettings = profileSettings;
    this.searchBtn = searchBtn;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.toolbarBottomLine = toolbarBottomLine;
    this.topAppBar = topAppBar;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters for the toolbar; with attachToRoot true it is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component
      ) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.tool_bar, null, false, component);
  }

  public static ToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass result, which is the binding registered for R.layout.tool_bar.
    return (ToolBarBinding)bind(component, view, R.layout.tool_bar);
  }
}
