/*
 * Binds a layout rooted at a LinearLayout that holds one id-tagged Button. The button is mapped
 * into slot 1 of a two-slot array and passed to ButtonBaseBinding. Nothing is bound at rebind
 * time, so executeBindings is empty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class ButtonBinding extends ButtonBaseBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131361992, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    /**
     * Returns true only while the mask is nonzero, for example right after construction sets it to
     * 1. invalidateAll sets it back to zero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ButtonBinding(View view) {
        // Two slots are used: 0 for the root and 1 for the button id in sViewsWithIds.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private ButtonBinding(View view, Object[] bindings) {
        super(view, (Button) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
