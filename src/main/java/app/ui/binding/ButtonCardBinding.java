/*
 * Keeps a card's root layout, item container, icon and action button as public final fields, set
 * once from views a subclass has cast. ViewDataBinding gets root, no binding component and a zero
 * observed-field count.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonCardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout itemsLayout;
    public final ImageView iconView;
    public final MaterialButton actionButton;

    /**
     * Stores each argument as given, so a null view yields a null field.
     */
    public ButtonCardBinding(
            View root,
            ConstraintLayout rootLayout,
            LinearLayout itemsLayout,
            ImageView iconView,
            MaterialButton actionButton
    ) {
        super((Object) null, root, 0);
        this.rootLayout = rootLayout;
        this.itemsLayout = itemsLayout;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

}
