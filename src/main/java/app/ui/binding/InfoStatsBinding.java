/*
 * Maps a 9-slot layout onto InfoRowBinding's fields. mapBindings uses sViewsWithIds to place eight
 * views in slots 1 to 8, with the top ConstraintLayout at slot 0. The private constructor passes
 * slots 8, 4, 6, 7, 3 and 2 to the superclass and casts slots 5 and 1 without keeping them. It
 * then sets mDirtyFlags and calls the empty executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

public final class InfoStatsBinding extends InfoRowBinding {

    /**
     * Maps eight ids to slots 1 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362332, 1);
        sViewsWithIds.put(2131362333, 2);
        sViewsWithIds.put(2131362331, 3);
        sViewsWithIds.put(2131362328, 4);
        sViewsWithIds.put(2131362327, 5);
        sViewsWithIds.put(2131362329, 6);
        sViewsWithIds.put(2131362330, 7);
        sViewsWithIds.put(2131362326, 8);
    }

    public long mDirtyFlags = -1L;

    public InfoStatsBinding(View root) {
        // Size 9 is one more than the highest slot, 8, in sViewsWithIds.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private InfoStatsBinding(View root, Object[] bindings) {
        // Slot 8 becomes titleView while slot 1 is only type-checked below, so slot numbers do not
        // follow field order.
        super(root,
                (TextView) bindings[8], // titleView
                (TextView) bindings[4], // valueView
                (TextView) bindings[6], // iconView
                (FlexboxLayout) bindings[7], // tagsLayout
                (TextView) bindings[3], // leftView
                (TextView) bindings[2] // rightView
        );
        // Views without a field are still type-checked
        final LinearLayout valueRow = (LinearLayout) bindings[5];
        final LinearLayout headerRow = (LinearLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can later be found from the view.
        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();
    }

    /**
     * True from construction until invalidateAll stores 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 0 under the lock. Nothing is rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Empty, so the constructor's call changes no view.
     */
    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
