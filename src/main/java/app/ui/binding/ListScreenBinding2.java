/*
 * Binds a CoordinatorLayout-rooted screen with no variables to RefreshListBinding. mapBindings
 * fills six slots from viewIdToIndex. The constructor passes the root, loading view, recycler
 * view, swipe refresh layout and toolbar from slots 0, 5, 4, 3 and 2, tags the root with this
 * binding and requests a rebind that only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;


public final class ListScreenBinding2 extends RefreshListBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // Matches ListScreenFabBinding's ids except that slot 4 holds 2131362935 where that class
        // maps 2131362937, and 2131362553 sits at slot 5 rather than 6.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131361911, 1);
        viewIdToIndex.put(2131363170, 2);
        viewIdToIndex.put(2131363076, 3);
        viewIdToIndex.put(2131362935, 4);
        viewIdToIndex.put(2131362553, 5);
    }

    public ListScreenBinding2(View rootView) {
        // The size 6 must exceed the largest index in the table, here 5.
        this(rootView, mapBindings(null, rootView, 6, null, viewIdToIndex));
    }

    private ListScreenBinding2(View rootView, Object[] bindings) {
        super(rootView, (CoordinatorLayout) bindings[0], (LoadingView) bindings[5], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (ToolBarView) bindings[2]);
        this.dirtyFlags = -1L;
        root.setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
