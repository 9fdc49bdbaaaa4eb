/*
 * Binds a layout rooted at a ConstraintLayout that holds an id-tagged list and loading view. These
 * are mapped into a three-slot array and passed to LoadingRecyclerBinding. There are no variables
 * or observables, so executeBindings is empty and the mask only marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public final class ConstraintRecyclerBinding extends LoadingRecyclerBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131362879, 1);
        sViewsWithIds.put(2131362553, 2);
    }

    @Override
    public final void invalidateAll() {
        // Clears the mask under the same lock that hasPendingBindings takes, so hasPendingBindings
        // then reports false.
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

    public ConstraintRecyclerBinding(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private ConstraintRecyclerBinding(View view, Object[] bindings) {
        // The base constructor takes the list before the loading view, which matches slots 1 and 2
        // here.
        super(view, (RecyclerView) bindings[1], (LoadingView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
