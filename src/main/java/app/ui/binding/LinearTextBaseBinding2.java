/*
 * Abstract data-binding base keeping a LinearLayout and a TextView as public final fields, each
 * set once from a subclass constructor's arguments.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public abstract class LinearTextBaseBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView textView;

    public LinearTextBaseBinding2(View rootView, LinearLayout container, TextView textView) {
        super((Object) null, rootView, 0);
        this.container = container;
        this.textView = textView;
    }
}
