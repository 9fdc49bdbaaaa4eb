/*
 * Concrete binding for two text views in a LinearLayout. mapBindings fills three slots, and the
 * constructor passes slot 2 (R.id.value_label) and then slot 1 (R.id.caption) to TwoTextBinding.
 * It then clears the root's layout tag, registers this binding on the root, marks one binding
 * pending and requests a rebind. executeBindings clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.torvotro.cinema.R;

public final class TwoTextBinding2 extends TwoTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.caption, 1);
        viewIdMap.put(R.id.value_label, 2);
    }

    public TwoTextBinding2(View view) {
        // The size 3 is one more than the highest slot in viewIdMap, because slot 0 is reserved
        // for the LinearLayout root.
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private TwoTextBinding2(View view, Object[] objArray) {
        super(view, (TextView) objArray[2], (TextView) objArray[1]);
        ((LinearLayout) objArray[0]).setTag(null);
        setRootTag(view);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Whether any dirty flags are still set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
