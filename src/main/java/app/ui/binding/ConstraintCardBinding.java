/*
 * Abstract binding holder that stores a ConstraintLayout container and one TextView in public
 * final fields. It registers no observable fields, and a subclass supplies the views.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintCardBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final TextView label;

    public ConstraintCardBinding(View view, ConstraintLayout constraintLayout, TextView textView) {
        super((Object) null, view, 0);
        this.container = constraintLayout;
        this.label = textView;
    }
}
