/*
 * Binds an inflated layout to ToolbarListBinding's four view fields: the static map tells
 * mapBindings which array slot each matched view goes into, and the private constructor casts
 * those slots to the types the parent expects. Slot 0 is the root, and slot 1 is cast but dropped.
 * After construction dirtyFlags is 1, so hasPendingBindings reports true until invalidateAll sets
 * it to 0. executeBindings does nothing, so a rebind changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding2 extends ToolbarListBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        // Each key is matched by mapBindings against a view's id, and its value is the array slot,
        // from 1 to 4, that the view lands in.
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131361911, 1);
        viewIds.put(2131363170, 2);
        viewIds.put(2131362930, 3);
        viewIds.put(2131362553, 4);
    }

    public AppBarListBinding2(View view) {
        // The array size of 5 is the four mapped slots plus slot 0 for the root.
        this(view, mapBindings(null, view, 5, null, viewIds));
    }

    private AppBarListBinding2(View view, Object[] bindings) {
        super(view, (CoordinatorLayout) bindings[0], (LoadingView) bindings[4], (RecyclerView) bindings[3], (ToolBarView) bindings[2]);
        // type-checked only, not kept
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        this.coordinator.setTag((Object) null);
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
