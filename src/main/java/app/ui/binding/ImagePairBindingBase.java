package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import app.ui.binding.ViewBindingBase;

/**
 * Base binding for two side-by-side ImageViews.
 */
public abstract class ImagePairBindingBase extends ViewBindingBase {

    /**
     * Fixed at 0 by the static block below.
     */
    public static final int UNSET_ID;
    public final ImageView leftImage;
    public final ImageView rightImage;

    static {
        UNSET_ID = 0;
    }

    public ImagePairBindingBase(View root, ImageView leftImage, ImageView rightImage) {
        // No bound variables and no component.
        super(0, root, null);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

}
