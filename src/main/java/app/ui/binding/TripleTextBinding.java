/*
 * Looks up three text views by id under a LinearLayout root, passes them to the base class and
 * schedules one rebind. mDirtyFlags stays set until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class TripleTextBinding extends TripleTextBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362323, 1);
        sViewIds.put(2131362322, 2);
        sViewIds.put(2131362324, 3);
    }

    public long mDirtyFlags = -1L;

    public TripleTextBinding(View root) {
        // Four slots: the root in slot 0 plus the three mapped ids.
        this(root, mapBindings(null, root, 4, null, sViewIds));
    }

    private TripleTextBinding(View root, Object[] os) {
        // Slots do not follow the field order. The id mapped to 1 becomes secondText, the one
        // mapped to 2 becomes firstText, and the one mapped to 3 becomes thirdText.
        super(root, (TextView) os[2], (TextView) os[1], (TextView) os[3]);
        ((LinearLayout) os[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Marks a rebind pending until the scheduled executeBindings resets the flags to 0.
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
     * Sets no flag, so nothing here schedules a rebind.
     */
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
