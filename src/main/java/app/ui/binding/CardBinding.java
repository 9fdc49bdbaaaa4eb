package app.ui.binding;

import android.view.View;

import app.ui.binding.ViewBindingBase;

/**
 * Base binding that exposes only a root and one container view.
 */
public abstract class CardBinding extends ViewBindingBase {
  public final View container;

  public CardBinding(final View rootView, final View container) {
    // Passes 0 because there are no observable fields to track.
    super(0, rootView, null);
    this.container = container;
  }
}
