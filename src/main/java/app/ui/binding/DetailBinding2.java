/*
 * Holds fifteen views of a detail layout as final public fields, which a subclass finds and passes
 * to the constructor. The super call passes no binding component and zero observed fields, so no
 * field changes are watched.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class DetailBinding2 extends ViewDataBinding {

    public final LinearLayout actions;
    public final MaterialButton button;
    public final MaterialButton button2;
    public final ImageView image;
    public final ImageView image2;
    public final MaterialButton list;
    public final MaterialButton materialButton;
    public final ProgressBar progress;
    public final ImageView short_image;
    public final LinearLayout tabs;
    public final TextView text;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;

    public DetailBinding2(View view, ImageView imageView, ImageView imageView2, TextView textView, LinearLayout linearLayout, ImageView imageView3, LinearLayout linearLayout2, MaterialButton materialButton, TextView textView2, TextView textView3, ProgressBar progressBar, TextView textView4, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView5, MaterialButton materialButton4) {
        super((Object) null, view, 0);
        // Arguments map by position, and that order is not the field order. Counting after the
        // root view, the fifth argument (imageView3) becomes short_image and the seventh
        // (materialButton) becomes list, so a subclass must keep this exact order.
        this.image = imageView;
        this.image2 = imageView2;
        this.text = textView;
        this.actions = linearLayout;
        this.short_image = imageView3;
        this.tabs = linearLayout2;
        this.list = materialButton;
        this.text2 = textView2;
        this.text3 = textView3;
        this.progress = progressBar;
        this.text4 = textView4;
        this.button = materialButton2;
        this.materialButton = materialButton3;
        this.text5 = textView5;
        this.button2 = materialButton4;
    }
}
