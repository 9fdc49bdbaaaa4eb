/*
 * Wires a collapsing-header layout into BaseCollapsingBinding: mapBindings fills a seven-slot
 * array from the static map, and the private constructor casts six slots to the parent's view
 * types. The parent's argument order differs from slot order: slot 2 comes first, then 0, 3, 6, 5
 * and 4. Slot 1 is cast only to check its type. dirtyFlags is 1 after construction and drops to 0
 * on invalidateAll, and that flag is all hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingHeaderBinding extends BaseCollapsingBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131361911, 1);
        viewIds.put(2131362047, 2);
        viewIds.put(2131362087, 3);
        viewIds.put(2131362982, 4);
        viewIds.put(2131362939, 5);
        viewIds.put(2131362553, 6);
    }

    public CollapsingHeaderBinding(View view) {
        this(view, mapBindings(null, view, 7, null, viewIds));
    }

    private CollapsingHeaderBinding(View view, Object[] bindings) {
        // If a slot holds the wrong view type, a ClassCastException is thrown here, before any
        // field is set.
        super(view, (CollapsingToolbarLayout) bindings[2], (CoordinatorLayout) bindings[0], (ImageView) bindings[3], (LoadingView) bindings[6], (RecyclerView) bindings[5], (View) bindings[4]);
        // type-checked only, not kept
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        this.coordinator.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // executeBindings is empty, so the rebind requested here updates no view.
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
