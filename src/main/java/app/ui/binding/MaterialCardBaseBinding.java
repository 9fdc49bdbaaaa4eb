/*
 * Abstract binding base for a Material card that holds the card, a divider, a shapeable thumbnail,
 * a title and a content ConstraintLayout in public final fields. Subclasses find the views and
 * pass them in, and the constructor registers no observable fields. The divider is typed as a
 * plain View, so any widget fits there.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MaterialCardBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialCardView card;
    public final View divider;
    public final ShapeableImageView thumbnail;
    public final MaterialTextView titleLabel;
    public final ConstraintLayout contentLayout;

    public MaterialCardBaseBinding(View view,
                                   MaterialCardView card,
                                   View divider,
                                   ShapeableImageView thumbnail,
                                   MaterialTextView titleLabel,
                                   ConstraintLayout contentLayout) {
        super((Object) null, view, 0);
        this.card = card;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.titleLabel = titleLabel;
        this.contentLayout = contentLayout;
    }
}
