/*
 * Abstract binding base for a text card that holds an action MaterialButton, a shapeable image and
 * two MaterialTextViews in public final fields. Subclasses find the views and pass them in
 * constructor order. The constructor registers no binding component and no observable fields, and
 * DEFAULT_FLAGS is a constant 0.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextCardBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton actionButton;
    public final ShapeableImageView image;
    public final MaterialTextView primaryLabel;
    public final MaterialTextView secondaryLabel;

    public TextCardBaseBinding(View view,
                               MaterialButton actionButton,
                               ShapeableImageView image,
                               MaterialTextView primaryLabel,
                               MaterialTextView secondaryLabel) {
        super((Object) null, view, 0);
        this.actionButton = actionButton;
        this.image = image;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }
}
