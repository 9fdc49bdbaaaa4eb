/*
 * Exposes twenty-seven views of the player_view layout as final public fields, so player code can
 * reach controls, labels, the episode list and the loading overlay without findViewById lookups.
 * Static inflate and bind factories reach ViewDataBinding with R.layout.player_view. The
 * registered subclass for that layout then locates the views and passes them, in the constructor's
 * parameter order, to the protected constructor. Overloads without a component fetch
 * DataBindingUtil's default component first, so the two-argument and four-argument inflate forms
 * behave the same apart from that lookup.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public abstract class PlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * Uses the app's own CastButton type, so code reaching it gets that class's methods directly.
   */
  @NonNull
  public final CastButton castButton3;

  @NonNull
  public final ImageView closeEpisodes;

  /**
   * In PlayerViewBindingImpl this field receives the layout's root view from slot 0, not a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout controllersContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout endEpisodeControllersContainer;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final MaterialButton episodesButton;

  @NonNull
  public final ImageView fastForward;

  /**
   * An app-defined LoadingView; only the view itself is exposed here, not the child views inside
   * it.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nextEpisodeText;

  @NonNull
  public final ProgressBar nextEpisodeTimerProgress;

  @NonNull
  public final ImageView nextEpisodeTimerProgressImg;

  @NonNull
  public final TextView nextEpisodeTimerTextView;

  @NonNull
  public final MaterialButton parentalAccessButton;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final MaterialButton qualityButton;

  @NonNull
  public final ImageView rewind;

  /**
   * A RecyclerView reference only; any adapter or layout manager has to be attached by the code
   * using this binding.
   */
  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final MaterialButton screenSizeButton;

  @NonNull
  public final Slider slider;

  @NonNull
  public final LinearLayout subControllersContainer;

  @NonNull
  public final MaterialButton subtitlesButton;

  @NonNull
  public final TextView title;

  /**
   * Parameter order must match the order in which the subclass passes its bindings array entries;
   * swapping two views of the same type would compile but wire the wrong view to a field.
   */
  protected PlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, CastButton castButton3, ImageView closeEpisodes,
      ConstraintLayout container, ConstraintLayout controllersContainer, TextView description,
      ConstraintLayout endEpisodeControllersContainer, TextView endLabel,
      MaterialButton episodesButton, ImageView fastForward, LoadingView loadingView,
      NestedScrollView nestedScrollView, TextView nextEpisodeText,
      ProgressBar nextEpisodeTimerProgress, ImageView nextEpisodeTimerProgressImg,
      TextView nextEpisodeTimerTextView, MaterialButton parentalAccessButton, ImageView playPause,
      TextView progressLabel, MaterialButton qualityButton, ImageView rewind,
      RecyclerView rvEpisodes, MaterialButton screenSizeButton, Slider slider,
      LinearLayout subControllersContainer, MaterialButton subtitlesButton, TextView title) {
    // The superclass keeps the root view and component; the local field count given by the
    // subclass is zero, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.castButton3 = castButton3;
    this.closeEpisodes = closeEpisodes;
    this.container = container;
    this.controllersContainer = controllersContainer;
    this.description = description;
    this.endEpisodeControllersContainer = endEpisodeControllersContainer;
    this.endLabel = endLabel;
    this.episodesButton = episodesButton;
    this.fastForward = fastForward;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.nextEpisodeText = nextEpisodeText;
    this.nextEpisodeTimerProgress = nextEpisodeTimerProgress;
    this.nextEpisodeTimerProgressImg = nextEpisodeTimerProgressImg;
    this.nextEpisodeTimerTextView = nextEpisodeTimerTextView;
    this.parentalAccessButton = parentalAccessButton;
    this.playPause = playPause;
    this.progressLabel = progressLabel;
    this.qualityButton = qualityButton;
    this.rewind = rewind;
    this.rvEpisodes = rvEpisodes;
    this.screenSizeButton = screenSizeButton;
    this.slider = slider;
    this.subControllersContainer = subControllersContainer;
    this.subtitlesButton = subtitlesButton;
    this.title = title;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view; with attachToRoot true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerViewBinding>inflateInternal(inflater, R.layout.player_view, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the caller to place the returned root view in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlayerViewBinding>inflateInternal(inflater, R.layout.player_view, null, false, component);
  }

  public static PlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass result, which is the binding registered for R.layout.player_view.
    return (PlayerViewBinding)bind(component, view, R.layout.player_view);
  }
}
