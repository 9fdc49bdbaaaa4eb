/*
 * Binds a layout rooted at a CoordinatorLayout. Five id-tagged children are mapped into a six-slot
 * array. The app bar, root, loading view, list, swipe-refresh layout and toolbar are then passed
 * to RefreshListBinding2. With no variables or observables, executeBindings is empty and the dirty
 * mask only records a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarRefreshBinding extends RefreshListBinding2 {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131361910, 1);
        sViewsWithIds.put(2131363170, 2);
        sViewsWithIds.put(2131363076, 3);
        sViewsWithIds.put(2131362942, 4);
        sViewsWithIds.put(2131362553, 5);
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

    public AppBarRefreshBinding(View view) {
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private AppBarRefreshBinding(View view, Object[] bindings) {
        // The base constructor takes views in its own parameter order, not slot order: slot 1 is
        // the app bar, 0 the root, 5 the loading view, 4 the list, 3 the refresh layout and 2 the
        // toolbar.
        super(view, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (LoadingView) bindings[5], (RecyclerView) bindings[4],
                (SwipeRefreshLayout) bindings[3], (ToolBarView) bindings[2]);
        // The root is reached through the base field assigned from slot 0, so this line has to
        // come after the super call.
        this.coordinatorLayout.setTag(null);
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
