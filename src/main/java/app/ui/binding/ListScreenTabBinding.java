/*
 * Binds a CoordinatorLayout-rooted screen with a tab layout, a toolbar and a ViewPager2 to
 * TabPagerBaseBinding, with no variables. mapBindings fills six slots from viewIdToIndex. The
 * constructor passes slots 0, 3, 2 and 4, tags the root with this binding and schedules a rebind,
 * which only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.tabs.TabLayout;


public final class ListScreenTabBinding extends TabPagerBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131361911, 1);
        viewIdToIndex.put(2131363170, 2);
        viewIdToIndex.put(2131363088, 3);
        viewIdToIndex.put(2131363228, 4);
        viewIdToIndex.put(2131362556, 5);
    }

    public ListScreenTabBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 6, null, viewIdToIndex));
    }

    private ListScreenTabBinding(View rootView, Object[] bindings) {
        // The tab layout is the view with id 2131363088 at slot 3 and the pager is id 2131363228
        // at slot 4; ids 2131361911 and 2131363170 fill slots 1 and 2, as they do in the list
        // screen bindings.
        super(rootView, (CoordinatorLayout) bindings[0], (TabLayout) bindings[3], (ToolBarView) bindings[2], (ViewPager2) bindings[4]);
        this.dirtyFlags = -1L;
        coordinatorLayout.setTag(null);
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
