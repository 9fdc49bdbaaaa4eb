/*
 * Holds a LinearLayout, three MaterialButtons and an icon image for subclasses that locate them.
 * The constructor passes a null component and zero observable fields to ViewDataBinding and stores
 * the arguments in order. Because the three buttons share a type, argument order alone decides
 * which becomes primary, secondary and tertiary.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


import com.google.android.material.button.MaterialButton;

public abstract class MaterialButtonsBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView iconImage;
    public final MaterialButton tertiaryButton;

    public MaterialButtonsBinding(View view, LinearLayout linearLayout, MaterialButton materialButton, MaterialButton materialButton2, ImageView imageView, MaterialButton materialButton3) {
        super((Object) null, view, 0);
        this.rootLayout = linearLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.iconImage = imageView;
        this.tertiaryButton = materialButton3;
    }

}
