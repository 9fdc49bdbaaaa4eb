/*
 * Holds the button, label and two flexbox layouts of a chip row as final public fields. A subclass
 * constructor sets them once from views it has already looked up.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;


import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ChipRowBindingBase extends ViewDataBinding {

    public final MaterialButton button;
    public final TextView label;
    public final FlexboxLayout tagsLayout;
    public final FlexboxLayout chipsLayout;

    public ChipRowBindingBase(View root, MaterialButton button, TextView label, FlexboxLayout tagsLayout, FlexboxLayout chipsLayout) {
        // Passes no binding component and zero local fields, so the base watches no observable
        // fields.
        super((Object) null, root, 0);
        this.button = button;
        this.label = label;
        this.tagsLayout = tagsLayout;
        this.chipsLayout = chipsLayout;
    }

}
