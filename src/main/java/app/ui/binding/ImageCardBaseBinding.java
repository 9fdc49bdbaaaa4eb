package app.ui.binding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import databinding.BindingBase;

/**
 * Base for card layouts holding two ShapeableImageViews. Subclasses decide which slot becomes
 * which image.
 */
public abstract class ImageCardBaseBinding extends BindingBase {
    public static final int DEFAULT_ID = 0;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;

    public ImageCardBaseBinding(View rootView, ShapeableImageView firstImage, ShapeableImageView secondImage) {
        // Passes 0 and null to BindingBase, as the other bases do.
        super(0, rootView, null);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
