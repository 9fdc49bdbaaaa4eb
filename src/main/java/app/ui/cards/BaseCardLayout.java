/*
 * An abstract ConstraintLayout base for cards. Subclasses fill themselves from a Data object in
 * bind, and the constructor passes context and attributes straight to the parent.
 */
package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.model.data_models.response_models.Data;

/**
 * Used as a base layout for card views; it adds nothing except the abstract bind.
 */
public abstract class BaseCardLayout extends ConstraintLayout {

    public BaseCardLayout(Context ctx, AttributeSet attributes) {
        super(ctx, attributes);
    }

    public abstract void bind(Data data);
}
