package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that only forwards context and attributes to its parent constructor.
 */
public final class LinearContainer extends LinearLayout {
    public LinearContainer(Context ctx, AttributeSet attributes) {
        super(ctx, attributes);
    }
}
