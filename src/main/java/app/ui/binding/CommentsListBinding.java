/*
 * Concrete binding that fills CommentsBinding from a ten-slot array built by mapBindings with
 * VIEW_IDS. The private constructor casts each slot to its view type and clears the root
 * container's tag. It then marks a rebind as pending and requests one. executeBindings and
 * hasPendingBindings share dirtyFlags under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class CommentsListBinding extends CommentsBinding {
    /**
     * mapBindings reads the keys as view ids and the values as slot indexes in the returned array.
     * Indexes run from 1 to 9, and slot 0 holds the root container.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131362456, 1);
        viewIdsArray.put(2131363153, 2);
        viewIdsArray.put(2131362118, 3);
        viewIdsArray.put(2131362755, 4);
        viewIdsArray.put(2131362799, 5);
        viewIdsArray.put(2131361893, 6);
        viewIdsArray.put(2131361894, 7);
        viewIdsArray.put(2131362936, 8);
        viewIdsArray.put(2131362857, 9);
    }

    public long dirtyFlags = -1;

    public CommentsListBinding(View view) {
        this(view, mapBindings(null, view, 10, null, VIEW_IDS));
    }

    private CommentsListBinding(View view, Object[] objArr) {
        // Slot order for the parent: headerText 6, bodyText 7, contentLayout 0, leftImage 3,
        // rightImage 1, timeLabel 4, timestamp 5, loading 9, list 8, emptyText 2. A view of the
        // wrong type throws ClassCastException here.
        super(view, (android.widget.TextView) objArr[6], (android.widget.TextView) objArr[7], (android.widget.LinearLayout) objArr[0], (android.widget.ImageView) objArr[3], (android.widget.ImageView) objArr[1], (android.widget.TextView) objArr[4], (com.github.curioustechizen.ago.RelativeTimeTextView) objArr[5], (android.widget.ProgressBar) objArr[9], (androidx.recyclerview.widget.RecyclerView) objArr[8], (android.widget.TextView) objArr[2]);
        contentLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Pending until executeBindings() runs.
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
