/*
 * Abstract data-binding base that holds one Button, handed in by a subclass constructor and kept
 * as a public final field.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;


public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final Button button;

    public ButtonBaseBinding(View rootView, Button button) {
        super((Object) null, rootView, 0);
        this.button = button;
    }
}
