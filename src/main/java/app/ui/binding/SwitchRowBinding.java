/*
 * Holds a row's ConstraintLayout, two SwitchMaterial views and two TextView labels as public final
 * fields. They are assigned once from views a subclass has already found and cast. ViewDataBinding
 * gets root with no observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final SwitchMaterial primarySwitch;
    public final SwitchMaterial secondarySwitch;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * primarySwitch and secondarySwitch share a type, as do the two TextView parameters. Swaps
     * therefore compile, and the order must match the subclass call.
     */
    public SwitchRowBinding(
            View root,
            ConstraintLayout rootLayout,
            SwitchMaterial primarySwitch,
            SwitchMaterial secondarySwitch,
            TextView titleView,
            TextView subtitleView
    ) {
        // Zero observed fields, so no field observers are created.
        super((Object) null, root, 0);
        this.rootLayout = rootLayout;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
