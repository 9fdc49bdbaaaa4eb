/*
 * Holds an item's icon, image, two text views and its ConstraintLayout as final public fields, set
 * once by a subclass.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class ImageTextItemBindingBase extends ViewDataBinding {

    public final ImageView icon;
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ImageTextItemBindingBase(View view, ImageView icon, ConstraintLayout root, ImageView image, TextView primaryText, TextView secondaryText) {
        // No binding component and zero local fields. The icon argument comes before the layout,
        // unlike the field names might suggest to a caller.
        super((Object) null, view, 0);
        this.icon = icon;
        this.root = root;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
