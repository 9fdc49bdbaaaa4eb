/*
 * Keeps three text views as final public fields, assigned once by a subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;


public abstract class TripleTextBindingBase extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public TripleTextBindingBase(View root, TextView firstText, TextView secondText, TextView thirdText) {
        // No binding component and zero local fields, so no observable field is watched.
        super((Object) null, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
