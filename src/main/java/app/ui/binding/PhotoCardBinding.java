/*
 * Abstract binding holder that stores a badge ImageView, a ShapeableImageView photo and a caption
 * TextView. ImageRowBinding supplies these from its mapped view array.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PhotoCardBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final ImageView badge;

    public final ShapeableImageView photo;

    public final TextView caption;

    public PhotoCardBinding(View view, ImageView imageView, ShapeableImageView shapeableImageView, TextView textView) {
        // No binding component and zero observed fields.
        super((Object) null, view, 0);
        this.badge = imageView;
        this.photo = shapeableImageView;
        this.caption = textView;
    }
}
