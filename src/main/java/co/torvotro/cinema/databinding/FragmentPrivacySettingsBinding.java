/*
 * Exposes typed handles to the seventeen views of the privacy settings layout and static factories
 * that inflate R.layout.fragment_privacy_settings or bind a view already made from it. The layout
 * pairs each of five SwitchMaterial toggles with a TextView title. It adds section titles, a
 * divider view, an app bar with a ToolBarView, a loading view and the CoordinatorLayout that holds
 * them. A concrete subclass supplies the views through the protected constructor, and callers read
 * the final fields. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class FragmentPrivacySettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final SwitchMaterial favoriteSwitch;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final SwitchMaterial followersSwitch;

  @NonNull
  public final TextView followersTitle;

  @NonNull
  public final SwitchMaterial followingSwitch;

  @NonNull
  public final TextView followingTitle;

  @NonNull
  public final SwitchMaterial historySwitch;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView listsTitle;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView personalDataTitle;

  @NonNull
  public final SwitchMaterial subscriptionsSwitch;

  @NonNull
  public final TextView subscriptionsTitle;

  @NonNull
  public final ToolBarView toolbar;

  /**
   * The five switches and nine text views repeat the same types, so the compiler cannot catch an
   * argument placed in the wrong position. Such a swap would, for example, make historySwitch hold
   * the favorites toggle.
   */
  protected FragmentPrivacySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinateLayout,
      SwitchMaterial favoriteSwitch, TextView favoriteTitle, SwitchMaterial followersSwitch,
      TextView followersTitle, SwitchMaterial followingSwitch, TextView followingTitle,
      SwitchMaterial historySwitch, TextView historyTitle, View line, TextView listsTitle,
      LoadingView loading, TextView personalDataTitle, SwitchMaterial subscriptionsSwitch,
      TextView subscriptionsTitle, ToolBarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.coordinateLayout = coordinateLayout;
    this.favoriteSwitch = favoriteSwitch;
    this.favoriteTitle = favoriteTitle;
    this.followersSwitch = followersSwitch;
    this.followersTitle = followersTitle;
    this.followingSwitch = followingSwitch;
    this.followingTitle = followingTitle;
    this.historySwitch = historySwitch;
    this.historyTitle = historyTitle;
    this.line = line;
    this.listsTitle = listsTitle;
    this.loading = loading;
    this.personalDataTitle = personalDataTitle;
    this.subscriptionsSwitch = subscriptionsSwitch;
    this.subscriptionsTitle = subscriptionsTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root to compute layout
    // parameters for the CoordinatorLayout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete subclass for this layout, since this class is abstract.
    return ViewDataBinding.<FragmentPrivacySettingsBinding>inflateInternal(inflater, R.layout.fragment_privacy_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and its top view has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentPrivacySettingsBinding>inflateInternal(inflater, R.layout.fragment_privacy_settings, null, false, component);
  }

  public static FragmentPrivacySettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_privacy_settings rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding from the base bind to this layout's type.
    return (FragmentPrivacySettingsBinding)bind(component, view, R.layout.fragment_privacy_settings);
  }
}
