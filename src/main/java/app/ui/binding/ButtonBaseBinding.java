package app.ui.binding;

import android.view.View;
import android.widget.Button;

import databinding.BindingBase;

/**
 * Base holding a single Button supplied by the subclass.
 */
public abstract class ButtonBaseBinding extends BindingBase {
    public final Button button;

    public ButtonBaseBinding(View rootView, Button button) {
        // Passes 0 and null to BindingBase.
        super(0, rootView, null);
        this.button = button;
    }
}
