/*
 * Looks up a row's container, title and floating action button by id and passes them to the base
 * class. It then attaches the binding to the root and schedules one rebind. mDirtyFlags links the
 * constructor, executeBindings and hasPendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRowBinding extends FabRowBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131363153, 1);
        sViewIds.put(2131363016, 2);
    }

    public long mDirtyFlags = -1L;

    public FabRowBinding(View root) {
        // Three slots: the root in slot 0 and the ids mapped to 1 and 2.
        this(root, mapBindings(null, root, 3, null, sViewIds));
    }

    private FabRowBinding(View root, Object[] os) {
        // The id mapped to 2 fills os[2] and becomes fab, the id mapped to 1 becomes title, and
        // the root in slot 0 becomes container.
        super(root, (LinearLayout) os[0], (FloatingActionButton) os[2], (TextView) os[1]);
        this.container.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Pending from here until the scheduled executeBindings resets the flags to 0.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets no flag, so it schedules no rebind. setVariable ignores its value and reports every id
     * as handled.
     */
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
