package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a card with a badge, a shaped photo and a caption.
 */
public abstract class PhotoCardBinding extends Z.f_2 {
    public static final int NO_FLAGS = 0;

    public final ImageView badge;

    public final ShapeableImageView photo;

    public final TextView caption;

    public PhotoCardBinding(View view, ImageView imageView, ShapeableImageView shapeableImageView, TextView textView) {
        // The fields are final, so the subclass must supply all three views here.
        super(0, view, null);
        this.badge = imageView;
        this.photo = shapeableImageView;
        this.caption = textView;
    }
}
