/*
 * Gives typed access to the nineteen views of the bottom_sheet_subtitle layout, among them a
 * RecyclerView, a Material Slider, a Guideline and several MaterialButtons, and offers static
 * factories that inflate that layout or bind a view already built from it. The short inflate and
 * bind overloads fill in DataBindingUtil's default component and delegate to deprecated overloads
 * that name the layout id. A subclass resolves the views and passes them in the constructor's
 * parameter order, and they are stored once in public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public abstract class BottomSheetSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button decreaseOffsetButton;

  /**
   * A Guideline is a zero-size positioning helper for ConstraintLayout, so this field draws
   * nothing but is held like the others.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final Button increaseOffsetButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialButton offsetButton;

  @NonNull
  public final MaterialButton offsetDoneButton;

  @NonNull
  public final TextView offsetLabel;

  @NonNull
  public final ConstraintLayout offsetLayout;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView resizableLabelAr;

  @NonNull
  public final MaterialButton showSubtitle;

  @NonNull
  public final MaterialButton subtitleBackground;

  @NonNull
  public final MaterialButton subtitleOutline;

  @NonNull
  public final RecyclerView subtitleRecyclerView;

  @NonNull
  public final Slider textSizeSlider;

  @NonNull
  public final TextView textView2;

  protected BottomSheetSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addButton, ConstraintLayout container, Button decreaseOffsetButton,
      Guideline guideline2, ImageView imageView6, Button increaseOffsetButton,
      LinearLayout linearLayout, MaterialButton offsetButton, MaterialButton offsetDoneButton,
      TextView offsetLabel, ConstraintLayout offsetLayout, MaterialButton resetButton,
      TextView resizableLabelAr, MaterialButton showSubtitle, MaterialButton subtitleBackground,
      MaterialButton subtitleOutline, RecyclerView subtitleRecyclerView, Slider textSizeSlider,
      TextView textView2) {
    // Root, component and observed-field count go to the parent before any view field is assigned;
    // the subclass in this package passes zero observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.container = container;
    this.decreaseOffsetButton = decreaseOffsetButton;
    this.guideline2 = guideline2;
    this.imageView6 = imageView6;
    this.increaseOffsetButton = increaseOffsetButton;
    this.linearLayout = linearLayout;
    this.offsetButton = offsetButton;
    this.offsetDoneButton = offsetDoneButton;
    this.offsetLabel = offsetLabel;
    this.offsetLayout = offsetLayout;
    this.resetButton = resetButton;
    this.resizableLabelAr = resizableLabelAr;
    this.showSubtitle = showSubtitle;
    this.subtitleBackground = subtitleBackground;
    this.subtitleOutline = subtitleOutline;
    this.subtitleRecyclerView = subtitleRecyclerView;
    this.textSizeSlider = textSizeSlider;
    // Parameter order here must match the order a subclass passes its casts in; swapping two views
    // of the same type would compile but bind the wrong view.
    this.textView2 = textView2;
  }

  @NonNull
  public static BottomSheetSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which is null when the app
    // has set none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type witness fixes inflateInternal's generic return to this class, so no cast
    // is needed here.
    return ViewDataBinding.<BottomSheetSubtitleBinding>inflateInternal(inflater, R.layout.bottom_sheet_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, the returned root has no layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<BottomSheetSubtitleBinding>inflateInternal(inflater, R.layout.bottom_sheet_subtitle, null, false, component);
  }

  public static BottomSheetSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view of this layout and narrows it to the abstract
    // type; the layout id decides which concrete binding is built.
    return (BottomSheetSubtitleBinding)bind(component, view, R.layout.bottom_sheet_subtitle);
  }
}
