package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingBase;

/**
 * Base holding two LinearLayout rows and a label. Subclasses fix which slots fill them.
 */
public abstract class LinearRowBaseBinding extends BindingBase {
    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final TextView labelText;

    public LinearRowBaseBinding(View rootView, LinearLayout topRow, LinearLayout bottomRow, TextView labelText) {
        // Passes 0 and null to BindingBase.
        super(0, rootView, null);
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.labelText = labelText;
    }
}
