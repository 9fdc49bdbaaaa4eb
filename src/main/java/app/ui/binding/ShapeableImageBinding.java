/*
 * Holds a title, a shapeable image, three linear layouts and four more text views for subclasses
 * that locate them. The constructor gives ViewDataBinding a null component and zero observable
 * fields, then stores each argument in order. DEFAULT_FLAGS is set to 0 in a static block.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImageBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView titleText;
    public final ShapeableImageView avatarImage;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final LinearLayout footerLayout;
    public final TextView statusText;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * DetailCardBinding2 fills these from slots 3, 1, 4, 2, 8, 9, 6, 5 and 7, in parameter order.
     * The text and layout arguments that share a type must therefore keep that order.
     */
    public ShapeableImageBinding(View view, TextView textView, ShapeableImageView shapeableImageView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout3, TextView textView5) {
        super((Object) null, view, 0);
        this.titleText = textView;
        this.avatarImage = shapeableImageView;
        this.headerLayout = linearLayout;
        this.bodyLayout = linearLayout2;
        this.nameText = textView2;
        this.emailText = textView3;
        this.phoneText = textView4;
        this.footerLayout = linearLayout3;
        this.statusText = textView5;
    }

}
