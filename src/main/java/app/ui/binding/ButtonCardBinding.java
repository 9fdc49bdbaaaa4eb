package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a card holding an items layout, an icon and an action button.
 */
public abstract class ButtonCardBinding extends BindingUtils.ViewBindingBase {

    public final ConstraintLayout rootLayout;
    public final LinearLayout itemsLayout;
    public final ImageView iconView;
    public final MaterialButton actionButton;

    public ButtonCardBinding(
            View root,
            ConstraintLayout rootLayout,
            LinearLayout itemsLayout,
            ImageView iconView,
            MaterialButton actionButton
    ) {
        // No variables and a null component.
        super(0, root, null);
        // Fields are final and set once.
        this.rootLayout = rootLayout;
        this.itemsLayout = itemsLayout;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

}
