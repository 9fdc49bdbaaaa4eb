/*
 * Holds typed references to a CoordinatorLayout root, four buttons and an icon image, for
 * subclasses that locate those views. The constructor passes a null binding component and zero
 * observable local fields to ViewDataBinding, then stores each view as given.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


public abstract class ButtonGroupBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView iconImage;
    public final Button thirdButton;
    public final Button fourthButton;

    public ButtonGroupBinding(View view, CoordinatorLayout coordinatorLayout, Button button, Button button2, ImageView imageView, Button button3, Button button4) {
        super((Object) null, view, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.iconImage = imageView;
        this.thirdButton = button3;
        this.fourthButton = button4;
    }

}
