/*
 * Holds title, message and count text views, an icon, a ProgressBar and a LinearLayout from a
 * subclass in public final fields. No variables or observed fields are set up, so updates go
 * through those fields directly.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


public abstract class BaseProgressBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    /**
     * ProgressBinding passes its root layout here and later clears that view's tag through this
     * field.
     */
    public final LinearLayout container;

    public final TextView messageView;

    public final ProgressBar progressBar;

    public final TextView countView;

    public BaseProgressBinding(
        View root,
        TextView titleView,
        ImageView iconView,
        LinearLayout container,
        TextView messageView,
        ProgressBar progressBar,

        TextView countView) {
        super((Object) null, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.countView = countView;
    }
}
