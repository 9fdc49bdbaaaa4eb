/*
 * Holds an image and a title text view for subclasses that locate them, passing a null component
 * and zero observable fields to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


public abstract class ImageTitleBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleText;

    public ImageTitleBinding(View view, ImageView imageView, TextView textView) {
        super((Object) null, view, 0);
        this.imageView = imageView;
        this.titleText = textView;
    }
}
