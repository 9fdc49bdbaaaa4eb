/*
 * Hands RecyclerBinding a single RecyclerView, found by mapBindings through a one-entry map, in a
 * two-slot array whose slot 0 is the root ConstraintLayout. dirtyFlags is 1 after construction and
 * 0 after invalidateAll, and only hasPendingBindings reads it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SingleListBinding extends RecyclerBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131362940, 1);
    }

    public SingleListBinding(View view) {
        this(view, mapBindings(null, view, 2, null, viewIds));
    }

    private SingleListBinding(View view, Object[] bindings) {
        // The list is passed before the root view because RecyclerBinding's constructor takes its
        // arguments in that order. If no list view is matched, slot 1 stays null, the cast of null
        // succeeds, and the field is null.
        super((RecyclerView) bindings[1], view);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
