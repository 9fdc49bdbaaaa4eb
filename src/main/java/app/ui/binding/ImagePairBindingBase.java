/*
 * Keeps a left and a right image as final public fields, set once by a subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;


public abstract class ImagePairBindingBase extends ViewDataBinding {

    public static final int UNSET_ID;
    public final ImageView leftImage;
    public final ImageView rightImage;

    static {
        // Assigned in a static block rather than at the declaration, so UNSET_ID is not a
        // compile-time constant and other classes read it at run time.
        UNSET_ID = 0;
    }

    public ImagePairBindingBase(View root, ImageView leftImage, ImageView rightImage) {
        super((Object) null, root, 0);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

}
