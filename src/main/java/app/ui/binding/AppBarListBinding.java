/*
 * Binds a fixed layout whose root is a ConstraintLayout. mapBindings places four id-tagged child
 * views into a five-slot array, and the loading view, list and toolbar from that array are handed
 * to LoadingToolbarListBinding. The binding holds no variables or observables, so executeBindings
 * does nothing and the dirty mask only records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding extends LoadingToolbarListBinding {
    public long mDirtyFlags = -1L;
    /**
     * Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 is left
     * out because it holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131361911, 1);
        sViewsWithIds.put(2131363170, 2);
        sViewsWithIds.put(2131362878, 3);
        sViewsWithIds.put(2131362553, 4);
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

    public AppBarListBinding(View view) {
        // The count 5 sizes the array for the root plus the four ids, giving slots 0 to 4.
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private AppBarListBinding(View view, Object[] bindings) {
        super(view, (LoadingView) bindings[4], (RecyclerView) bindings[3], (ToolBarView) bindings[2]);
        AppBarLayout barLayout = (AppBarLayout) bindings[1];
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
