/*
 * Declares the typed view fields of the downloaded-episode card and the static ways to obtain a
 * binding for it. Every inflate overload ends in inflateInternal with
 * R.layout.card_downloaded_episode, and the bind overloads attach to a view already inflated from
 * that layout. The forms without a component argument fill in the default component from
 * DataBindingUtil, and all fields are final and set once by the constructor.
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

public abstract class CardDownloadedEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final FrameLayout downloadContainer;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ProgressBar progress;

  /**
   * Root view of the card; the implementation takes it from bindings slot 0.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass the views already cast to these types, in this alphabetical parameter order;
   * _localFieldCount tells the parent how many observable fields to track.
   */
  protected CardDownloadedEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, ImageView cover, MaterialButton delete,
      FrameLayout downloadContainer, TextView info1, TextView info2, LinearLayout linearLayout4,
      ProgressBar progress, SwipeRevealLayout swipeContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.cover = cover;
    this.delete = delete;
    this.downloadContainer = downloadContainer;
    this.info1 = info1;
    this.info2 = info2;
    this.linearLayout4 = linearLayout4;
    this.progress = progress;
    this.swipeContainer = swipeContainer;
    this.title = title;
  }

  /**
   * With attachToRoot true the inflated card is added to root; with false, root only supplies
   * layout parameters, and a null root gives none.
   */
  @NonNull
  public static CardDownloadedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDownloadedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardDownloadedEpisodeBinding>inflateInternal(inflater, R.layout.card_downloaded_episode, root, attachToRoot, component);
  }

  @NonNull
  public static CardDownloadedEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached, the same as passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDownloadedEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardDownloadedEpisodeBinding>inflateInternal(inflater, R.layout.card_downloaded_episode, null, false, component);
  }

  /**
   * Expects the root view of a card_downloaded_episode layout; the result comes from the parent's
   * bind, cast to this type.
   */
  public static CardDownloadedEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardDownloadedEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (CardDownloadedEpisodeBinding)bind(component, view, R.layout.card_downloaded_episode);
  }
}
