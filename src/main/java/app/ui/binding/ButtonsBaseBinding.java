/*
 * Declares an abstract data-binding holder for a layout with an icon, a linear container and four
 * material buttons, keeping a final reference to each view. Subclasses look the views up and hand
 * them to the single constructor, so once built each field points at a fixed view and never
 * changes.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonsBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final MaterialButton leftButton;
    public final MaterialButton middleButton;
    public final LinearLayout parentLayout;
    public final MaterialButton rightButton;
    public final MaterialButton subred;
    /**
     * Parameter order differs from field order, and four of the six are MaterialButton, so a
     * subclass that swaps two button arguments still compiles but binds the wrong view.
     */
    public ButtonsBaseBinding(final View _root,
                              final ImageView icon, final LinearLayout parentLayout,
                              final MaterialButton leftButton, final MaterialButton middleButton,
                              final MaterialButton rightButton, final MaterialButton subred) {
        // Passes no binding component and zero local field slots, so the base class observes no
        // fields of its own for this layout.
        super((Object) null, _root, 0);
        this.icon = icon;
        this.parentLayout = parentLayout;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.subred = subred;
    }
}
