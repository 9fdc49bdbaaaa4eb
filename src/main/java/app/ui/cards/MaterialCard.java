package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/**
 * A MaterialCardView that only forwards context and attributes to its parent constructor.
 */
public final class MaterialCard extends MaterialCardView {

    public MaterialCard(Context ctx, AttributeSet attributes) {
        super(ctx, attributes);
    }
}
