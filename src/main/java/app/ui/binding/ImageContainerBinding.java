/*
 * Base binding holding an image view and its container, with two constructors that take the same
 * views in different orders.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ImageContainerBinding extends ViewDataBinding {
  public final ImageView imageView;
  public final ViewGroup container;

  public ImageContainerBinding(final View rootView, final ImageView imageView,
      final ViewGroup container) {
    super((Object) null, rootView, 0);
    this.imageView = imageView;
    this.container = container;
  }

  /**
   * Java picks this overload only when the second argument is statically a ConstraintLayout and
   * the third an ImageView; a call passing (View, ImageView, ConstraintLayout) resolves to the
   * first constructor.
   */
  public ImageContainerBinding(final View rootView,
      final ConstraintLayout container, final ImageView imageView) {
    super((Object) null, rootView, 0);
    this.container = container;
    this.imageView = imageView;
  }
}
