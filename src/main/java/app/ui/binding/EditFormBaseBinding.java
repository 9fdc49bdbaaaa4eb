/*
 * Abstract binding base for an edit form that holds an input field, an icon, a submit button, a
 * progress bar, a container and three text labels. A subclass finds the views and calls the
 * constructor, which stores each in a public final field in parameter order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EditFormBaseBinding extends ViewDataBinding {
    public final TextInputEditText editText;
    public final ImageView icon;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final LinearLayout formContainer;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView errorLabel;

    public EditFormBaseBinding(View view,
                               TextInputEditText editText,
                               ImageView icon,
                               MaterialButton submitButton,
                               ProgressBar progressBar,
                               LinearLayout formContainer,
                               TextView titleLabel,
                               TextView subtitleLabel,
                               TextView errorLabel) {
        // No binding component and zero local fields are passed, so this binding never observes
        // data fields and only holds view references.
        super((Object) null, view, 0);
        this.editText = editText;
        this.icon = icon;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.formContainer = formContainer;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.errorLabel = errorLabel;
    }
}
