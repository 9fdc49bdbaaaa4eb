/*
 * Holds typed references to the views of the bottom_sheet_social_media_accounts layout and offers
 * static ways to get them, either by inflating that layout or by binding to a view already
 * inflated from it. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin, and the twin hands the layout id to
 * ViewDataBinding. A subclass receives the resolved views through the protected constructor and
 * assigns them once to the public final fields.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public abstract class BottomSheetSocialMediaAccountsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final Button facebook;

  @NonNull
  public final Button instagram;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final Button tiktok;

  @NonNull
  public final Button youtube;

  protected BottomSheetSocialMediaAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, CoordinatorLayout coordinateLayout,
      Button facebook, Button instagram, ImageView sliderImage, Button tiktok, Button youtube) {
    // The parent keeps the root view, the binding component and the count of observed local
    // fields; the view fields below are set only after it returns and, being final, never change
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coordinateLayout = coordinateLayout;
    this.facebook = facebook;
    this.instagram = instagram;
    this.sliderImage = sliderImage;
    this.tiktok = tiktok;
    this.youtube = youtube;
  }

  @NonNull
  public static BottomSheetSocialMediaAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned binding's root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSocialMediaAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_social_media_accounts, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSocialMediaAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSocialMediaAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated root has no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_social_media_accounts, null, false, component);
  }

  public static BottomSheetSocialMediaAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSocialMediaAccountsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows
    // its general result back to this type.
    return (BottomSheetSocialMediaAccountsBinding)bind(component, view, R.layout.bottom_sheet_social_media_accounts);
  }
}
