/*
 * Abstract binding base holding a CoordinatorLayout, two ImageViews and a MaterialButton.
 * Subclasses find the views, and the constructor keeps each in a public final field with no
 * observable fields registered. The two ImageViews, icon and overlay, are told apart only by
 * argument order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

public abstract class CoordinatorBaseBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final ImageView icon;
    public final MaterialButton actionButton;
    public final ImageView overlay;

    public CoordinatorBaseBinding(View view,
                                  CoordinatorLayout coordinator,
                                  ImageView icon,
                                  MaterialButton actionButton,
                                  ImageView overlay) {
        super((Object) null, view, 0);
        this.coordinator = coordinator;
        this.icon = icon;
        this.actionButton = actionButton;
        this.overlay = overlay;
    }
}
