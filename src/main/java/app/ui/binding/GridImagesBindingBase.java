/*
 * Holds a constraint layout, ten images and two captions as final public fields. They are assigned
 * once from views a subclass passes in.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class GridImagesBindingBase extends ViewDataBinding {

    public final TextView caption1;
    public final TextView caption2;
    public final ConstraintLayout root;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    public final ImageView image6;
    public final ImageView image7;
    public final ImageView image8;
    public final ImageView image9;
    public final ImageView image10;

    /**
     * The argument order differs from the field order: the layout comes first, then image1 to
     * image10, and the two captions last. Callers must follow this order, not the order of the
     * declarations.
     */
    public GridImagesBindingBase(View view, ConstraintLayout root, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8, ImageView image9, ImageView image10, TextView caption1, TextView caption2) {
        // view is the binding's root handed to ViewDataBinding. The root field is a separate
        // reference to the ConstraintLayout argument.
        super((Object) null, view, 0);
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.caption1 = caption1;
        this.caption2 = caption2;
    }

}
