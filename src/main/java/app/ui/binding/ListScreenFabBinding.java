/*
 * Binds a CoordinatorLayout-rooted screen with no variables to ListScreenBaseBinding. mapBindings
 * fills seven slots, the root at 0 and six views by id at 1 to 6. The constructor casts each view
 * to the type the base expects, clears the root's tag, stores this binding there and schedules a
 * first rebind.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;


public final class ListScreenFabBinding extends ListScreenBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131361911, 1);
        viewIdToIndex.put(2131363170, 2);
        viewIdToIndex.put(2131363076, 3);
        viewIdToIndex.put(2131362937, 4);
        viewIdToIndex.put(2131361884, 5);
        viewIdToIndex.put(2131362553, 6);
    }

    public ListScreenFabBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 7, null, viewIdToIndex));
    }

    private ListScreenFabBinding(View rootView, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: fab comes from slot 5 (id
        // 2131361884) and appBar from slot 1 (id 2131361911). A view of the wrong type in any slot
        // throws ClassCastException here.
        super(rootView, (ExtendedFloatingActionButton) bindings[5], (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (LoadingView) bindings[6], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (ToolBarView) bindings[2]);
        this.dirtyFlags = -1L;
        // rootCoordinator holds slot 0, the root, so its tag is cleared before setRootTag writes
        // this binding there.
        rootCoordinator.setTag(null);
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
