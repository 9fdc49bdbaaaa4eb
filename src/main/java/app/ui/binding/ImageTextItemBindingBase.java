package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ViewBindingBase;

/**
 * Base binding for a list item with an icon, a main image and two lines of text inside a
 * ConstraintLayout.
 */
public abstract class ImageTextItemBindingBase extends ViewBindingBase {

    public final ImageView icon;
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ImageTextItemBindingBase(View view, ImageView icon, ConstraintLayout root, ImageView image, TextView primaryText, TextView secondaryText) {
        // The inflated view is passed up; the ConstraintLayout is kept separately as root.
        super(0, view, null);
        this.icon = icon;
        this.root = root;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
