package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingBase;

/**
 * Base holding a LinearLayout container and one TextView.
 */
public abstract class LinearTextBaseBinding2 extends BindingBase {
    public final LinearLayout container;
    public final TextView textView;

    public LinearTextBaseBinding2(View rootView, LinearLayout container, TextView textView) {
        // Passes 0 and null to BindingBase.
        super(0, rootView, null);
        this.container = container;
        this.textView = textView;
    }
}
