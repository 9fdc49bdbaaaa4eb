/*
 * Concrete binding that fills PhotoCardBinding's three views from a four-slot array built by
 * mapBindings with VIEW_IDS. The LinearLayout root in slot 0 is not kept in a field; only its tag
 * is cleared. Construction sets dirtyFlags to 1 and requests a rebind, and hasPendingBindings
 * reports that state until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ImageRowBinding extends PhotoCardBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131362471, 1);
        viewIdsArray.put(2131362465, 2);
        viewIdsArray.put(2131363129, 3);
    }

    public long dirtyFlags = -1;

    public ImageRowBinding(View view) {
        this(view, mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private ImageRowBinding(View view, Object[] objArr) {
        // Slot 2 becomes the badge ImageView, slot 1 the ShapeableImageView photo and slot 3 the
        // caption TextView, as VIEW_IDS assigns them. A mismatched view type throws
        // ClassCastException.
        super(view, (android.widget.ImageView) objArr[2], (com.google.android.material.imageview.ShapeableImageView) objArr[1], (android.widget.TextView) objArr[3]);
        ((android.widget.LinearLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Pending until executeBindings() clears the flag.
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
