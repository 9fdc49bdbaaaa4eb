/*
 * Holds four views, a root ConstraintLayout, an image, a divider and a badge icon, which a
 * subclass sets once.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ImageCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView badgeIcon;

  public ImageCardBinding2(View _root, ConstraintLayout rootLayout,
      ImageView imageView, View dividerView, ImageView badgeIcon) {
    // Registers no binding component and no observed local fields.
    super((Object) null, _root, 0);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.dividerView = dividerView;
    this.badgeIcon = badgeIcon;
  }
}
