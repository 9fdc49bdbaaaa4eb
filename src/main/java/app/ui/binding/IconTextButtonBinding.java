/*
 * Binds a layout rooted at a LinearLayout that holds an icon, a label and a MaterialButton. These
 * are mapped into a four-slot array and passed to IconButtonBinding. The dirty mask goes through a
 * full cycle: invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class IconTextButtonBinding extends IconButtonBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131362605, 1);
        sViewsWithIds.put(2131362606, 2);
        sViewsWithIds.put(2131362874, 3);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks one pending bit and requests a rebind, so hasPendingBindings returns true
            // until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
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

    public IconTextButtonBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private IconTextButtonBinding(View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // mark dirty and schedule a rebind
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override protected void executeBindings() {
        // Setting the mask to 0 ends the cycle. For example, after construction or invalidateAll
        // the mask is 1, and once this runs hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
