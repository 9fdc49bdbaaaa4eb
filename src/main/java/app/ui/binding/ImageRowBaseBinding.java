package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Base for a row with a linear container and two images; the subclass decides which array slot
 * fills each field.
 */
public abstract class ImageRowBaseBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final ImageView badge;

    public ImageRowBaseBinding(View view,
                               LinearLayout container,
                               ImageView icon,
                               ImageView badge) {
        super((Object) null, view, 0);
        this.container = container;
        this.icon = icon;
        this.badge = badge;
    }
}
