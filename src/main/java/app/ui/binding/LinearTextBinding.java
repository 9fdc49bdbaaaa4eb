/*
 * Binds a layout whose LinearLayout root and one id-tagged TextView fill a two-slot array and are
 * passed to LinearTextBaseBinding2. There are no variables or observables, so executeBindings does
 * nothing and the mask only marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding extends LinearTextBaseBinding2 {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131363153, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public LinearTextBinding(View view) {
        // Slot 0 is the root and slot 1 is the text view keyed in sViewsWithIds.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private LinearTextBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Clears the root's tag through the base field container, which the super call set from
        // slot 0.
        this.container.setTag(null);
        setRootTag(view);
        // mark dirty and schedule a rebind
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
