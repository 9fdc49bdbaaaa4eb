/*
 * Binds a layout rooted at a LinearLayout with nine id-tagged children, mapped into a ten-slot
 * array. These are handed to ShapeableImageBinding as text views, a shapeable image and linear
 * layouts. There are no variables or observables, so executeBindings is empty and the mask only
 * marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class DetailCardBinding2 extends ShapeableImageBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131361928, 1);
        sViewsWithIds.put(2131361971, 2);
        sViewsWithIds.put(2131361918, 3);
        sViewsWithIds.put(2131361970, 4);
        sViewsWithIds.put(2131362897, 5);
        sViewsWithIds.put(2131362896, 6);
        sViewsWithIds.put(2131362898, 7);
        sViewsWithIds.put(2131362612, 8);
        sViewsWithIds.put(2131362615, 9);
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

    public DetailCardBinding2(View view) {
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private DetailCardBinding2(View view, Object[] bindings) {
        // Slots reach the base fields out of order: 3 title, 1 image, 4 header, 2 body, 8 name, 9
        // email, 6 phone, 5 footer, 7 status. Several of these share the TextView or LinearLayout
        // type, so a swap still compiles and only shows up as wrong content at run time.
        super(view, (TextView) bindings[3], (ShapeableImageView) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[2],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[7]);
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
