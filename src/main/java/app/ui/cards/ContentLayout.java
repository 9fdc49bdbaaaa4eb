package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout with no behavior of its own; it only forwards context and attributes to the
 * parent constructor.
 */
public final class ContentLayout extends ConstraintLayout {

    public ContentLayout(Context ctx, AttributeSet attributes) {
        super(ctx, attributes);
    }

}
