/*
 * Binds a list screen whose root is a CoordinatorLayout. The public constructor maps four views by
 * id into a five-slot array and passes them, with the root, to BaseListToolbarBinding. It then
 * clears the root's tag through the coordinator field, attaches the binding via setRootTag and
 * flags one pending pass. executeBindings clears that flag and does nothing else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public final class ListScreenBinding3 extends BaseListToolbarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361910, 1);
        sViewsWithIds.put(2131363170, 2);
        sViewsWithIds.put(2131362941, 3);
        sViewsWithIds.put(2131362553, 4);
    }

    public ListScreenBinding3(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ListScreenBinding3(View root, Object[] objArrMapBindings) {
        // Slot 0, the root, is passed as coordinator, so that field is the root view itself; slot
        // 3 becomes recyclerView and slot 2 toolBar.
        super(root, (AppBarLayout) objArrMapBindings[1], (CoordinatorLayout) objArrMapBindings[0], (LoadingView) objArrMapBindings[4], (RecyclerView) objArrMapBindings[3], (ToolBarView) objArrMapBindings[2]);
        this.mDirtyFlags = -1L;
        // This runs after super() has assigned coordinator, the earliest point the field is
        // usable.
        this.coordinator.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
