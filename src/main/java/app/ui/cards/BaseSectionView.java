/*
 * An abstract ConstraintLayout base for views that show a Section. Subclasses implement bind to
 * fill themselves, and the constructor passes context and attributes on unchanged.
 */
package app.ui.cards;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.model.data_models.response_models.Section;

public abstract class BaseSectionView extends ConstraintLayout {
    public BaseSectionView(Context ctx, AttributeSet attributes) {
        super(ctx, attributes);
    }

    public abstract void bind(Section section);
}
