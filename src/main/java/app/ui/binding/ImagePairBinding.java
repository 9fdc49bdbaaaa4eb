/*
 * Abstract binding holder that keeps two ShapeableImageViews as public final fields. Both are set
 * once from the constructor, and no observable fields are registered.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImagePairBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final ShapeableImageView topImage;

    public final ShapeableImageView bottomImage;

    public ImagePairBinding(View view, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2) {
        super((Object) null, view, 0);
        this.topImage = shapeableImageView;
        this.bottomImage = shapeableImageView2;
    }
}
