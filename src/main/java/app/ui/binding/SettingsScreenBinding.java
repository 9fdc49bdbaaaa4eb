/*
 * Abstract binding holder that keeps seventeen views of one layout in public final fields. They
 * are a CoordinatorLayout root, six ImageViews, seven TextViews, a SwitchMaterial, two plain Views
 * and a ToolBarView. The constructor copies its arguments straight into fields with no lookup;
 * SettingsListBinding supplies them from its mapped slots.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsScreenBinding extends ViewDataBinding {

    public final CoordinatorLayout root;

    public final ImageView navIcon;

    public final SwitchMaterial toggle;

    public final TextView titleText;

    public final ImageView helpIcon;

    public final TextView subtitleText;

    public final ImageView infoIcon;

    public final TextView infoText;

    public final View topDivider;

    public final View bottomDivider;

    public final ImageView avatar;

    public final TextView nameText;

    public final TextView emailText;

    public final ImageView editIcon;

    public final TextView actionText;

    public final ToolBarView toolBar;

    public final TextView footerText;

    /**
     * Many parameters share the ImageView or TextView type, so callers must keep the exact
     * positional order; a swap still compiles and binds the wrong view.
     */
    public SettingsScreenBinding(View view, CoordinatorLayout coordinatorLayout, ImageView imageView2, SwitchMaterial switchMaterial, TextView textView, ImageView imageView3, TextView textView2, ImageView imageView4, TextView textView3, View view2, View view3, ImageView imageView5, TextView textView4, TextView textView5, ImageView imageView6, TextView textView6, ToolBarView toolBarView, TextView textView7) {
        // Null binding component and zero observed fields.
        super((Object) null, view, 0);
        this.root = coordinatorLayout;
        this.navIcon = imageView2;
        this.toggle = switchMaterial;
        this.titleText = textView;
        this.helpIcon = imageView3;
        this.subtitleText = textView2;
        this.infoIcon = imageView4;
        this.infoText = textView3;
        this.topDivider = view2;
        this.bottomDivider = view3;
        this.avatar = imageView5;
        this.nameText = textView4;
        this.emailText = textView5;
        this.editIcon = imageView6;
        this.actionText = textView6;
        this.toolBar = toolBarView;
        this.footerText = textView7;
    }
}
