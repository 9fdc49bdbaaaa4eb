/*
 * Keeps two TextView labels as public final fields set once in the constructor, with root passed
 * to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends ViewDataBinding {

    /**
     * Used as the observed-field count, so no field observers are set up.
     */
    public final static int sNoBindingIndex = 0;
    public final TextView firstLabel;
    public final TextView secondLabel;

    /**
     * Both parameters are TextView, so swapping them compiles. The first is stored in firstLabel.
     */
    public TwoTextBinding(
            View root,
            TextView firstLabel,
            TextView secondLabel
    ) {
        super((Object) null, root, sNoBindingIndex);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}
