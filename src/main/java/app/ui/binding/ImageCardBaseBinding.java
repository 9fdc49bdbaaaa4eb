/*
 * Abstract data-binding base holding two ShapeableImageView fields set once, in argument order, by
 * a subclass; ImageCardBinding passes slot 2 of its lookup array as firstImage and slot 1 as
 * secondImage.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;


public abstract class ImageCardBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;

    public ImageCardBaseBinding(View rootView, ShapeableImageView firstImage, ShapeableImageView secondImage) {
        // No bound variables and no component, as the other bases do.
        super((Object) null, rootView, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
