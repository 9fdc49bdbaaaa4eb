/*
 * Connects a list screen's loading view, RecyclerView, SwipeRefreshLayout and ToolBarView to
 * LoadingToolBarBindingBase. mapBindings fills five slots from root using sViewsWithIds. The
 * private constructor hands slots 4, 3, 2 and 1 to the superclass in that order and clears the tag
 * on the LinearLayout in slot 0. It then registers the binding on root and marks it dirty.
 * hasPendingBindings and invalidateAll read and write mDirtyFlags under a lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

public final class ListScreenBinding extends LoadingToolBarBindingBase {

    /**
     * Maps four ids to slots 1 to 4. Slot 0 is the top LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363170, 1);
        sViewsWithIds.put(2131362369, 2);
        sViewsWithIds.put(2131362368, 3);
        sViewsWithIds.put(2131362367, 4);
    }

    /**
     * Set to 1 by the constructor and to 0 by invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * Delegates to the private constructor. Any slot that mapBindings cannot match stays null.
     */
    public ListScreenBinding(View root) {

        // UI Components mapping
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    /**
     * Slots are passed in descending order, 4 down to 1, to match the superclass parameter order
     * rather than slot order.
     */
    private ListScreenBinding(View root, Object[] bindings) {

        // Bindings
        super(root,
                (LoadingView) bindings[4], // loadingView
                (RecyclerView) bindings[3], // recyclerView
                (SwipeRefreshLayout) bindings[2], // swipeRefresh
                (ToolBarView) bindings[1] // toolBar
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be found from the view.
        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();

    }

    /**
     * True until invalidateAll stores 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 0 under the lock. No view is rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Does nothing, so the constructor's call updates no view.
     */
    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
