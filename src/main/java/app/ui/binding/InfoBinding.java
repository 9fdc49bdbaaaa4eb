/*
 * Base binding for an info row with an image, title, subtitle, thumbnail and progress bar, each
 * stored once in a public final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;


public abstract class InfoBinding extends ViewDataBinding {
  public final ImageView imageView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final ImageView thumbnail;
  public final ProgressBar progressBar;

  public InfoBinding(final View rootView, final ImageView imageView,
      final TextView titleText, final TextView subtitleText, final ImageView thumbnail,
      final ProgressBar progressBar) {
    // No binding component and zero observed fields are passed to ViewDataBinding, so the base
    // class tracks no observable fields for this layout.
    super((Object) null, rootView, 0);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thumbnail = thumbnail;
    this.progressBar = progressBar;
  }
}
