/*
 * Concrete binding that maps a two-slot view array and passes both views to ConstraintCardBinding:
 * the ConstraintLayout root in slot 0 and the TextView keyed in VIEW_IDS in slot 1. Construction
 * untags the container, attaches the binding to the root view, sets dirtyFlags to 1 and requests a
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class TitleCardBinding extends ConstraintCardBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131363157, 1);
    }

    public long dirtyFlags = -1;

    public TitleCardBinding(View view) {
        // Two slots are the root plus the single id in VIEW_IDS.
        this(view, mapBindings(null, view, 2, null, VIEW_IDS));
    }

    private TitleCardBinding(View view, Object[] objArr) {
        super(view, (androidx.constraintlayout.widget.ConstraintLayout) objArr[0], (android.widget.TextView) objArr[1]);
        container.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Pending until executeBindings() is called.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the pending binding flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initializer's -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
