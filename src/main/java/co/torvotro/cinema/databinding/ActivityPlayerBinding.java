/*
 * Gives typed access to the views of the activity_player layout: a media3 PlayerView, a
 * PlayerController, rewind and fast-forward Buttons with their icons, a skip MaterialButton, a
 * ProgressBar and a Guideline. Instances come from the inflate overloads, which inflate the
 * layout, or from bind, which wraps an existing root. Either way ViewDataBinding builds the
 * concrete subclass and passes the views into the protected constructor. Each field is final, so a
 * binding always refers to the views it was created with.
 */
package co.torvotro.cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.player.PlayerController;

import androidx.media3.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

abstract public class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView fastForwardIcon;

  @NonNull
  public final Button fastForwardRippleButton;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final PlayerController playerController;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView rewindIcon;

  @NonNull
  public final Button rewindRippleButton;

  @NonNull
  public final MaterialButton skipButton;

  /**
   * Stores each view reference; container is the ConstraintLayout at the layout's root.
   */
  protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView fastForwardIcon, Button fastForwardRippleButton,
      Guideline guideline3, ProgressBar loadingProgress, PlayerController playerController,
      PlayerView playerView, ImageView rewindIcon, Button rewindRippleButton,
      MaterialButton skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fastForwardIcon = fastForwardIcon;
    this.fastForwardRippleButton = fastForwardRippleButton;
    this.guideline3 = guideline3;
    this.loadingProgress = loadingProgress;
    this.playerController = playerController;
    this.playerView = playerView;
    this.rewindIcon = rewindIcon;
    this.rewindRippleButton = rewindRippleButton;
    this.skipButton = skipButton;
  }

  /**
   * Uses the default component. With attachToRoot false, root only provides layout parameters and
   * the caller adds the view.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_player through ViewDataBinding, which builds the binding class
    // for that layout.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned root is unattached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  /**
   * Use this when the activity_player hierarchy already exists and only the typed references are
   * needed.
   */
  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This varient should be used by applications including this binding's
   * context.
   */
  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to activity_player, and the generic result is cast to this
    // type.
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
