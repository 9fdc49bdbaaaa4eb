/*
 * Keeps a button, an icon, a label and two text input layouts as final fields, set once by the
 * constructor from views a subclass supplies. The zero passed to the super constructor means no
 * observable fields are tracked.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final ImageView icon;
    public final TextView label;
    public final TextInputLayout textCorreo;
    public final TextInputLayout textPassword;

    public InputFormBinding(View view, MaterialButton materialButton, ImageView imageView, TextView textView, TextInputLayout textInputLayout, TextInputLayout textInputLayout2) {
        super((Object) null, view, 0);
        this.button = materialButton;
        this.icon = imageView;
        this.label = textView;
        this.textCorreo = textInputLayout;
        this.textPassword = textInputLayout2;
    }
}
