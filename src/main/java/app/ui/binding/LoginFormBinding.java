/*
 * Holds the views of a form screen: a ConstraintLayout and a CoordinatorLayout, a progress bar, a
 * text input layout and its edit field, an error text, a radio group, a submit button and a logo
 * image. The constructor gives ViewDataBinding a null component and zero observable local fields,
 * then stores each argument in order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ProgressBar progressBar;
    public final TextInputLayout inputLayout;
    public final TextInputEditText inputEdit;
    public final TextView errorText;
    public final RadioGroup optionGroup;
    public final MaterialButton submitButton;
    public final ImageView logoImage;

    /**
     * RegisterFormBinding fills coordinatorLayout from slot 0, whose tag it clears as the root,
     * and fills rootLayout from slot 1. So rootLayout here is an inner layout rather than the
     * outermost view.
     */
    public LoginFormBinding(View view, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, ProgressBar progressBar, TextInputLayout textInputLayout, TextInputEditText textInputEditText, TextView textView, RadioGroup radioGroup, MaterialButton materialButton, ImageView imageView) {
        super((Object) null, view, 0);
        this.rootLayout = constraintLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.inputLayout = textInputLayout;
        this.inputEdit = textInputEditText;
        this.errorText = textView;
        this.optionGroup = radioGroup;
        this.submitButton = materialButton;
        this.logoImage = imageView;
    }

}
