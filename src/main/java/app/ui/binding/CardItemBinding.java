/*
 * Binds the card layout by locating its views once and passing them to CardBaseBinding. The public
 * constructor asks mapBindings for a seven-slot array, the private one casts each chosen slot into
 * its field, then one forced run of executeBindings clears the dirty flag. With no variables or
 * observed fields, nothing marks the binding dirty again afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding extends CardBaseBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;
    
    /**
     * All bits are set before the constructor body runs; any nonzero value makes
     * hasPendingBindings report work, and only executeBindings resets it to zero.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        // Values 1 to 6 are slot indices; slot 0 is left for the view that mapBindings finds
        // through its own tag, never through this table.
        sViewIds.put(2131362405, 1);
        sViewIds.put(2131362469, 2);
        sViewIds.put(2131362399, 3);
        sViewIds.put(2131363123, 4);
        sViewIds.put(2131362468, 5);
        sViewIds.put(2131363124, 6);
    }

    public CardItemBinding(View root) {
        // Seven slots: index 0 plus the six indices in sViewIds.
        this(root, mapBindings(null, root, 7, null, sViewIds));
    }

    private CardItemBinding(View root, Object[] boundValues) {
        // Slots are picked by index, not in sequence: avatarFrame comes from slot 0, headerDivider
        // from slot 3, captionText from slot 4.
        super(root,
              (MaterialCardView) boundValues[0],
              (View) boundValues[3],
              (ShapeableImageView) boundValues[5],
              (ShapeableImageView) boundValues[2],
              (MaterialTextView) boundValues[4],
              (MaterialTextView) boundValues[6]);
        // Clears the tag on the slot-0 view before setRootTag stores this binding on root; if slot
        // 0 is root, the reverse order would wipe the binding tag.
        super.avatarFrame.setTag((Object) null);
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        // The flag is 1 here, so this run calls executeBindings once and leaves hasPendingBindings
        // false.
        executePendingBindings();
    }

    @Override public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
