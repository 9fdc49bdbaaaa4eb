package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base for a row with a linear container and two images; the subclass decides which array slot
 * fills each field.
 */
public abstract class ImageRowBaseBinding extends Z.f_2 {
    public final LinearLayout container;
    public final ImageView icon;
    public final ImageView badge;

    public ImageRowBaseBinding(View view,
                               LinearLayout container,
                               ImageView icon,
                               ImageView badge) {
        super(0, view, null);
        this.container = container;
        this.icon = icon;
        this.badge = badge;
    }
}
