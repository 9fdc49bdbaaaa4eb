/*
 * Abstract binding holder that keeps six views of one form layout in public final fields: a title
 * TextView, a LinearLayout container, a FlexboxLayout, two TextInputLayouts and a MaterialButton.
 * It stores only what a subclass passes in.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FilterFormBinding extends ViewDataBinding {
    public final TextView title;

    public final LinearLayout container;

    public final FlexboxLayout tagsLayout;

    public final TextInputLayout inputLayout;

    public final MaterialButton submitButton;

    public final TextInputLayout secondaryInputLayout;

    public FilterFormBinding(View view, TextView textView, LinearLayout linearLayout, FlexboxLayout flexboxLayout, TextInputLayout textInputLayout, MaterialButton materialButton, TextInputLayout textInputLayout2) {
        // Registers no binding component and no observable fields with the base class.
        super((Object) null, view, 0);
        this.title = textView;
        this.container = linearLayout;
        this.tagsLayout = flexboxLayout;
        this.inputLayout = textInputLayout;
        this.submitButton = materialButton;
        this.secondaryInputLayout = textInputLayout2;
    }
}
