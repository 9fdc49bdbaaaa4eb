/*
 * Keeps a row's container, floating action button and title as final public fields, assigned once
 * by a subclass constructor.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRowBindingBase extends ViewDataBinding {

    public final LinearLayout container;
    public final FloatingActionButton fab;
    public final TextView title;

    public FabRowBindingBase(View root, LinearLayout container, FloatingActionButton fab, TextView title) {
        // Zero local fields, so no observable field is watched by the base.
        super((Object) null, root, 0);
        this.container = container;
        this.fab = fab;
        this.title = title;
    }

}
