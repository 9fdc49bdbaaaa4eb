package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ViewBindingBase;

/**
 * Holds only the content layout. Subclasses pass it from slot 0.
 */
public abstract class BaseFragmentHostBinding extends ViewBindingBase {

    public final LinearLayout contentLayout;

    public BaseFragmentHostBinding(View root, LinearLayout contentLayout) {
        super(0, root, null);
        this.contentLayout = contentLayout;
    }
}
