/*
 * Abstract binding base that holds a Button, a LinearLayout container, a TextInputLayout named
 * email and a MaterialButton in public final fields. Subclasses find the views, and the
 * constructor stores them after registering the root with no binding component and zero observable
 * fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ScrollFormBaseBinding extends ViewDataBinding {
    public final Button button;
    public final LinearLayout container;
    public final TextInputLayout email;
    public final MaterialButton primaryButton;

    public ScrollFormBaseBinding(View view,
                                 Button button,
                                 LinearLayout container,
                                 TextInputLayout email,
                                 MaterialButton primaryButton) {
        super((Object) null, view, 0);
        this.button = button;
        this.container = container;
        this.email = email;
        this.primaryButton = primaryButton;
    }
}
