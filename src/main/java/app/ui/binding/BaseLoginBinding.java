/*
 * Holds final references to a sign-in screen's views: a container, a Facebook LoginButton, a
 * progress bar and five MaterialButtons. A subclass supplies them through the constructor, whose
 * parameter order differs from the field order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

public abstract class BaseLoginBinding extends ViewDataBinding {

    public final LoginButton facebookButton;

    public final ProgressBar progressBar;

    public final MaterialButton secondButton;

    public final MaterialButton signGoogleButton;

    public final MaterialButton thirdButton;

    public final ConstraintLayout container;

    public final MaterialButton fourthButton;

    public final MaterialButton firstButton;

    /**
     * The first button parameter is firstButton; the other four follow after the progress bar.
     */
    public BaseLoginBinding(View view, ConstraintLayout constraintLayout, LoginButton loginButton, MaterialButton materialButton, ProgressBar progressBar, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5) {
        // No binding component and no observed local fields are registered.
        super((Object) null, view, 0);
        this.facebookButton = loginButton;
        this.progressBar = progressBar;
        // After the progress bar, the buttons arrive in the order secondButton, signGoogleButton,
        // thirdButton, fourthButton. All five buttons share one type, so a misordered call still
        // compiles.
        this.secondButton = materialButton2;
        this.signGoogleButton = materialButton3;
        this.thirdButton = materialButton4;
        this.container = constraintLayout;
        this.fourthButton = materialButton5;
        this.firstButton = materialButton;
    }
}
