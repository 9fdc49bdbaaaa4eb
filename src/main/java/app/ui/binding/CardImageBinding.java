/*
 * Binds a card layout whose root is a MaterialCardView holding one ImageView. The public
 * constructor maps the layout once into a two-slot array, hands the image to CardBinding, clears
 * the root's tag, attaches the binding to the root and requests a first pass. That pass only
 * resets the dirty flag, since the layout binds no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding extends CardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362502, 1);
    }

    public CardImageBinding(View root) {
        // Size 2 covers slot 0 for the root plus the single mapped id at slot 1; an id mapped to
        // slot 2 or higher would fall outside the array.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CardImageBinding(View root, Object[] objArrMapBindings) {
        super(root, (ImageView) objArrMapBindings[1]);
        this.mDirtyFlags = -1L;
        ((MaterialCardView) objArrMapBindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
