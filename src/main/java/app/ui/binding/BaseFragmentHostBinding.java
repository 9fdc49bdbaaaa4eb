/*
 * Holds one LinearLayout, given by a subclass at construction, as the only view reference, and
 * observes no fields because the third super argument is 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;


public abstract class BaseFragmentHostBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public BaseFragmentHostBinding(View root, LinearLayout contentLayout) {
        super((Object) null, root, 0);
        this.contentLayout = contentLayout;
    }
}
