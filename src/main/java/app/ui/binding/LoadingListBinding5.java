/*
 * Looks up a list screen's toolbar, refresh layout, list, loading view and floating action button
 * by id under a CoordinatorLayout root. It passes them to the base class and schedules one rebind.
 * mDirtyFlags is set in the constructor and cleared by executeBindings, which is all
 * hasPendingBindings reports on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LoadingListBinding5 extends LoadingListBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        // Slot 1 becomes the toolbar, and slots 6 to 9 become the refresh layout, list, loading
        // view and fab in that order.
        sViewIds.put(2131363170, 1);
        sViewIds.put(2131362347, 2);
        sViewIds.put(2131362346, 3);
        sViewIds.put(2131362345, 4);
        sViewIds.put(2131362344, 5);
        sViewIds.put(2131362352, 6);
        sViewIds.put(2131362334, 7);
        sViewIds.put(2131362321, 8);
        sViewIds.put(2131362301, 9);
    }

    public long mDirtyFlags = -1L;

    public LoadingListBinding5(View root) {
        // Ten slots: the root in slot 0 plus the nine mapped ids.
        this(root, mapBindings(null, root, 10, null, sViewIds));
    }

    private LoadingListBinding5(View root, Object[] os) {
        // Slots 2 to 5 (four TextViews) are looked up but kept in no field, so the views are not
        // reachable through this binding. Only the fab, loading view, list, refresh layout and
        // toolbar are kept as fields.
        super(root, (FloatingActionButton) os[9], (LoadingView) os[8], (RecyclerView) os[7], (SwipeRefreshLayout) os[6], (ToolBarView) os[1]);
        ((CoordinatorLayout) os[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Marks one rebind pending so hasPendingBindings returns true until the scheduled
            // executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * None of these three sets a flag, so none of them leads to a rebind.
     */
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
