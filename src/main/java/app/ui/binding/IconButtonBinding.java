/*
 * Holds an icon, a label and a MaterialButton for subclasses that locate them, passing a null
 * binding component and zero observable fields to ViewDataBinding. DEFAULT_FLAGS is set to 0 in a
 * static block.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;

public abstract class IconButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView iconImage;
    public final TextView labelText;
    public final MaterialButton actionButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    public IconButtonBinding(View view, ImageView imageView, TextView textView, MaterialButton materialButton) {
        super((Object) null, view, 0);
        this.iconImage = imageView;
        this.labelText = textView;
        this.actionButton = materialButton;
    }

}
