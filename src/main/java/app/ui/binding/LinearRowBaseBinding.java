/*
 * Abstract data-binding base keeping two LinearLayouts and a TextView; LinearRowTextBinding passes
 * its root as topRow, slot 2 as bottomRow and slot 1 as labelText.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public abstract class LinearRowBaseBinding extends ViewDataBinding {
    public final LinearLayout topRow;
    public final LinearLayout bottomRow;
    public final TextView labelText;

    public LinearRowBaseBinding(View rootView, LinearLayout topRow, LinearLayout bottomRow, TextView labelText) {
        super((Object) null, rootView, 0);
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.labelText = labelText;
    }
}
