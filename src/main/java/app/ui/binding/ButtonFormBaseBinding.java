/*
 * Abstract binding base for a form with a plain Button, a LinearLayout bar, two TextInputLayouts
 * and three MaterialButtons. A subclass finds the views in the inflated layout and passes them in.
 * The constructor stores each one in a public final field, in parameter order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ButtonFormBaseBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout buttonBar;
    public final TextInputLayout inputLayout;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final TextInputLayout secondInputLayout;
    public final MaterialButton thirdButton;

    public ButtonFormBaseBinding(View view,
                                 Button button,
                                 LinearLayout buttonBar,
                                 TextInputLayout inputLayout,
                                 MaterialButton firstButton,
                                 MaterialButton secondButton,
                                 TextInputLayout secondInputLayout,
                                 MaterialButton thirdButton) {
        // No binding component and a local field count of 0 are passed, so no observable fields
        // are tracked. The view argument becomes the binding's root.
        super((Object) null, view, 0);
        this.button = button;
        this.buttonBar = buttonBar;
        this.inputLayout = inputLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.secondInputLayout = secondInputLayout;
        this.thirdButton = thirdButton;
    }
}
