/*
 * Exposes the views of the clip-upload screen as final typed fields. These include the toolbar,
 * the video placeholder, the description field, the show search and selected-show lists, the
 * spoiler and sensitive-content chips, the create button, and the loading and success views. The
 * inflate overloads build the views from R.layout.fragment_upload_clip together with the binding.
 * bind attaches to a tree already inflated from that layout. Both hand off to ViewDataBinding,
 * which constructs the concrete subclass that fills these fields.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract so the subclass owns the dirty-flag handling; callers use only the fields and static
 * factories declared here.
 */
public abstract class FragmentUploadClipBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonCreateClip;

  @NonNull
  public final Chip chipSensitiveContent;

  @NonNull
  public final Chip chipSpoiler;

  @NonNull
  public final ChipGroup chipsGroup;

  @NonNull
  public final EditText etClipDescription;

  @NonNull
  public final ShapeableImageView imageVideoPlaceholder;

  @NonNull
  public final MaterialCardView imageVideoPlaceholderContainer;

  /**
   * Typed only as View, so nothing inside this view is reachable through the binding; its children
   * need findViewById on this view.
   */
  @NonNull
  public final View layoutLoadingUpload;

  @NonNull
  public final View layoutSuccess;

  @NonNull
  public final LoadingView loading;

  /**
   * Each RecyclerView needs its own adapter and layout manager set by the caller, since a
   * RecyclerView without a layout manager lays out no items.
   */
  @NonNull
  public final RecyclerView recyclerSelectedShow;

  @NonNull
  public final RecyclerView recyclerShow;

  /**
   * This is the androidx.appcompat SearchView, so listeners must use its nested
   * OnQueryTextListener, not the one in android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchInput;

  @NonNull
  public final LinearLayout selectedShowContainer;

  @NonNull
  public final TextView textClipDurationDescription;

  @NonNull
  public final TextView textClipSizeInfo;

  @NonNull
  public final TextView textNoSearchResults;

  @NonNull
  public final TextView textSelectedShowsSectionHeader;

  @NonNull
  public final ToolBarView toolbar;

  @NonNull
  public final NestedScrollView uploadClipContainer;

  /**
   * Views arrive sorted by field name, not by layout position, so adding a view means updating the
   * fields, this parameter list and the subclass call at the same position.
   */
  protected FragmentUploadClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialButton buttonCreateClip, Chip chipSensitiveContent, Chip chipSpoiler,
      ChipGroup chipsGroup, EditText etClipDescription, ShapeableImageView imageVideoPlaceholder,
      MaterialCardView imageVideoPlaceholderContainer, View layoutLoadingUpload, View layoutSuccess,
      LoadingView loading, RecyclerView recyclerSelectedShow, RecyclerView recyclerShow,
      SearchView searchInput, LinearLayout selectedShowContainer,
      TextView textClipDurationDescription, TextView textClipSizeInfo, TextView textNoSearchResults,
      TextView textSelectedShowsSectionHeader, ToolBarView toolbar, NestedScrollView uploadClipContainer) {
    // The base constructor runs first and keeps the component and root view that getRoot()
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.buttonCreateClip = buttonCreateClip;
    this.chipSensitiveContent = chipSensitiveContent;
    this.chipSpoiler = chipSpoiler;
    this.chipsGroup = chipsGroup;
    this.etClipDescription = etClipDescription;
    this.imageVideoPlaceholder = imageVideoPlaceholder;
    this.imageVideoPlaceholderContainer = imageVideoPlaceholderContainer;
    this.layoutLoadingUpload = layoutLoadingUpload;
    this.layoutSuccess = layoutSuccess;
    this.loading = loading;
    this.recyclerSelectedShow = recyclerSelectedShow;
    this.recyclerShow = recyclerShow;
    this.searchInput = searchInput;
    this.selectedShowContainer = selectedShowContainer;
    this.textClipDurationDescription = textClipDurationDescription;
    this.textClipSizeInfo = textClipSizeInfo;
    this.textNoSearchResults = textNoSearchResults;
    this.textSelectedShowsSectionHeader = textSelectedShowsSectionHeader;
    this.toolbar = toolbar;
    this.uploadClipContainer = uploadClipContainer;
  }

  /**
   * Uses the default component; with attachToRoot false the parent only supplies layout params,
   * and the caller adds getRoot() itself.
   */
  @NonNull
  public static FragmentUploadClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding built for it; the type
    // argument only sets the return type.
    return ViewDataBinding.<FragmentUploadClipBinding>inflateInternal(inflater, R.layout.fragment_upload_clip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied until the view is
   * added to a parent.
   */
  @NonNull
  public static FragmentUploadClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadClipBinding>inflateInternal(inflater, R.layout.fragment_upload_clip, null, false, component);
  }

  /**
   * Wraps an existing tree inflated from R.layout.fragment_upload_clip instead of inflating a new
   * one, using the default component.
   */
  public static FragmentUploadClipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadClipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this layout's binding class, so the cast from the base return type
    // holds.
    return (FragmentUploadClipBinding)bind(component, view, R.layout.fragment_upload_clip);
  }
}
