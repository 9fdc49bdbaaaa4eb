/*
 * Holds six views of an info row, five TextView and one FlexboxLayout, as public final fields. A
 * subclass sets them once from views it has already cast.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class InfoRowBinding extends ViewDataBinding {

    /**
     * Given to ViewDataBinding as the observed-field count, so no field observers exist.
     */
    public final static int sNoBindingIndex = 0;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView iconView;
    public final FlexboxLayout tagsLayout;
    public final TextView leftView;
    public final TextView rightView;

    /**
     * Five parameters share the TextView type, so two swapped arguments still compile. Keep the
     * order in step with InfoStatsBinding's call.
     */
    public InfoRowBinding(
            View root,
            TextView titleView,
            TextView valueView,
            TextView iconView,
            FlexboxLayout tagsLayout,
            TextView leftView,
            TextView rightView
    ) {
        // Each argument is stored as given, including null.
        super((Object) null, root, sNoBindingIndex);
        this.titleView = titleView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.tagsLayout = tagsLayout;
        this.leftView = leftView;
        this.rightView = rightView;
    }

}
