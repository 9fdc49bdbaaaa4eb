/*
 * Holds typed references to the seventeen views of the card_download layout, including a
 * SwipeRevealLayout from the app's utilities package, two ProgressBars, three MaterialButtons and
 * several image and text views. It provides static inflate and bind factories for that layout,
 * where the short overloads pass DataBindingUtil's default component to deprecated overloads that
 * name R.layout.card_download. Five accessors at the end hand out some of these fields under other
 * names, so callers reach the swipe container, a frame and the buttons without naming the fields
 * directly.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;
import co.torvotro.cinema.utilities.SwipeRevealLayout;

import com.google.android.material.button.MaterialButton;

public abstract class CardDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final FrameLayout downloadContainer;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView downloadProgressImg;

  @NonNull
  public final ImageView downloadToggle;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView seriesArrow;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton viewPost;

  protected CardDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, ImageView cover, MaterialButton delete,
      FrameLayout downloadContainer, ProgressBar downloadProgress, ImageView downloadProgressImg,
      ImageView downloadToggle, TextView info1, TextView info2, TextView info3,
      LinearLayout linearLayout4, ProgressBar progress, ImageView seriesArrow,
      MaterialButton share, SwipeRevealLayout swipeContainer, TextView title, MaterialButton viewPost) {
    // The parent is set up first, and the seventeen final fields then follow in parameter order,
    // so a subclass must pass its views in exactly that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.cover = cover;
    this.delete = delete;
    this.downloadContainer = downloadContainer;
    this.downloadProgress = downloadProgress;
    this.downloadProgressImg = downloadProgressImg;
    this.downloadToggle = downloadToggle;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.linearLayout4 = linearLayout4;
    this.progress = progress;
    this.seriesArrow = seriesArrow;
    this.share = share;
    this.swipeContainer = swipeContainer;
    this.title = title;
    this.viewPost = viewPost;
  }

  @NonNull
  public static CardDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when the app has set none, and delegates to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_download and returns the binding for its root; with attachToRoot true
    // the root is also added to the given parent.
    return ViewDataBinding.<CardDownloadBinding>inflateInternal(inflater, R.layout.card_download, root, attachToRoot, component);
  }

  @NonNull
  public static CardDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached and the caller must add it to a
    // list or container.
    return ViewDataBinding.<CardDownloadBinding>inflateInternal(inflater, R.layout.card_download, null, false, component);
  }

  public static CardDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the card_download layout; the cast narrows the library's general
    // result to this type.
    return (CardDownloadBinding)bind(component, view, R.layout.card_download);
  }

  // The row's views by the controls DownloadViewHolder wires (DownloadActionClickListener kinds
  // 1 "download", 2 "viewPost", 3 "share", 4 "delete").
  public SwipeRevealLayout getSwipeLayout() { return swipeContainer; }
  /**
   * Each accessor returns a reference the binding already holds, so repeated calls yield the same
   * view and no view lookup takes place.
   */
  public FrameLayout getBackLayer() { return downloadContainer; }
  public MaterialButton getDeleteButton() { return viewPost; }
  public MaterialButton getSecondButton() { return share; }
  public MaterialButton getActionButton() { return delete; }
}
