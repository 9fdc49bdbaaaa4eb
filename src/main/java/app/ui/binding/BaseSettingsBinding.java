/*
 * Keeps the views of a form made of switches: a coordinator, six material switches, four labels,
 * two dividers, a LoadingView and a ToolBarView. Each constructor argument is stored in the field
 * of the same name, so a subclass must pass views in exactly the parameter order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.switchmaterial.SwitchMaterial;


public abstract class BaseSettingsBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    /**
     * The six switches share one type, so swapping two of them in a subclass call would compile
     * and bind the wrong view to each field.
     */
    public final SwitchMaterial switchA;
    public final SwitchMaterial switchB;
    public final SwitchMaterial switchC;
    public final SwitchMaterial switchD;
    public final TextView labelA;
    public final TextView labelB;
    /**
     * Plain View, so any view type can be passed for either divider.
     */
    public final View divider1;

    public final View divider2;

    public final LoadingView loadingView;

    public final SwitchMaterial switchE;
    public final TextView labelC;

    public final SwitchMaterial switchF;
    public final TextView labelD;
    public final ToolBarView toolBar;

    public BaseSettingsBinding(
        View root,
        CoordinatorLayout coordinator,
        SwitchMaterial switchA,
        SwitchMaterial switchB,
        SwitchMaterial switchC,
        SwitchMaterial switchD,
        TextView labelA,
        TextView labelB,
        View divider1,
        View divider2,
        LoadingView loadingView,
        SwitchMaterial switchE,
        TextView labelC,
        SwitchMaterial switchF,
        TextView labelD,
        ToolBarView toolBar) {
        // No binding component and 0 observed fields, so switch states are read and written only
        // through these fields.
        super((Object) null, root, 0);
        this.coordinator = coordinator;
        this.switchA = switchA;
        this.switchB = switchB;
        this.switchC = switchC;
        this.switchD = switchD;
        this.labelA = labelA;
        this.labelB = labelB;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.loadingView = loadingView;
        this.switchE = switchE;
        this.labelC = labelC;
        this.switchF = switchF;
        this.labelD = labelD;
        this.toolBar = toolBar;
    }
}
