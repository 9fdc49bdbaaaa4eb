package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the login screen.
 */
public abstract class BaseLoginBinding extends ViewDataBinding {

    public final LoginButton etName;

    public final ProgressBar mail;

    public final MaterialButton signin;

    public final MaterialButton webSocketAdapter;

    public final MaterialButton layout;

    public final ConstraintLayout lock;

    public final MaterialButton editImage;

    public final MaterialButton password;

    /**
     * The first button parameter is stored in password, not signin; signin is the second.
     */
    public BaseLoginBinding(View view, ConstraintLayout constraintLayout, LoginButton loginButton, MaterialButton materialButton, ProgressBar progressBar, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5) {
        super((Object) null, view, 0);
        // Field names do not follow the view types, so check the assignments below when changing
        // callers.
        this.etName = loginButton;
        this.mail = progressBar;
        this.signin = materialButton2;
        this.webSocketAdapter = materialButton3;
        this.layout = materialButton4;
        // The constraint layout is what subclasses pass as the root slot.
        this.lock = constraintLayout;
        this.editImage = materialButton5;
        this.password = materialButton;
    }
}
