/*
 * Concrete binding for a two-part linear layout. mapBindings fills three slots, and the
 * constructor passes the root LinearLayout, a second LinearLayout and a TextView to
 * LinearTextBaseBinding. It then marks one binding pending and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.torvotro.cinema.R;

public final class LinearPairBinding extends LinearTextBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.content, 2);
    }

    public LinearPairBinding(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private LinearPairBinding(View view, Object[] objArray) {
        // Slot 2 (R.id.content) becomes footer and slot 1 (R.id.title) becomes caption. header is
        // the root from slot 0, which is why it is the view untagged next.
        super(view, (LinearLayout) objArray[0], (LinearLayout) objArray[2], (TextView) objArray[1]);
        header.setTag(null);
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
