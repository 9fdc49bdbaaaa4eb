/*
 * Gives NavigationCastBinding its bottom navigation and cast controller from a six-slot array that
 * mapBindings fills from the static map. Only slots 5 and 4 are kept. Slots 1 to 3 are cast only
 * to check their types and then dropped, and slot 0, the root LinearLayout, only has its tag
 * cleared. dirtyFlags is 1 after construction and 0 after invalidateAll, and hasPendingBindings
 * reads nothing else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.torvotro.cinema.view.cast.CastController;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainBinding extends NavigationCastBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131362083, 1);
        viewIds.put(2131361910, 2);
        viewIds.put(2131362403, 3);
        viewIds.put(2131361996, 4);
        viewIds.put(2131361955, 5);
    }

    public MainBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIds));
    }

    private MainBinding(View view, Object[] bindings) {
        // Slot 5 must hold a BottomNavigationView and slot 4 a CastController. Any other type in
        // either slot throws a ClassCastException before the fields are set.
        super(view, (BottomNavigationView) bindings[5], (CastController) bindings[4]);
        // type-checked only, not kept
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[1];
        FrameLayout frameLayout = (FrameLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag((Object) null);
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
