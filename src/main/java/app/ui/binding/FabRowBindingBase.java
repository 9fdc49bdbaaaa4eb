package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ViewBindingBase;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base binding for a row holding a container, a floating action button and a title. The concrete
 * subclass passes in the views it looked up.
 */
public abstract class FabRowBindingBase extends ViewBindingBase {

    public final LinearLayout container;
    public final FloatingActionButton fab;
    public final TextView title;

    public FabRowBindingBase(View root, LinearLayout container, FloatingActionButton fab, TextView title) {
        // Zero bound variables, and no component is passed.
        super(0, root, null);
        this.container = container;
        this.fab = fab;
        this.title = title;
    }

}
