package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.ViewBindingBase;

/**
 * Base binding for three TextViews shown as first, second and third.
 */
public abstract class TripleTextBindingBase extends ViewBindingBase {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public TripleTextBindingBase(View root, TextView firstText, TextView secondText, TextView thirdText) {
        // Zero bound variables and no component.
        super(0, root, null);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

}
