/*
 * Abstract binding base with no view fields; its constructor forwards the component, root and
 * local field count to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

public abstract class BasePlayerBinding extends ViewDataBinding {

    public BasePlayerBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
