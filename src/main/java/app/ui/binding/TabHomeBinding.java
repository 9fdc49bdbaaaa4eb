/*
 * Maps a tabbed home screen onto TabScreenBinding. mapBindings fills six slots from root with the
 * pairs in sViewsWithIds. Slots 5, 3, 2 and 4 become loadingView, tabLayout, toolBar and
 * viewPager. Slot 1 is only checked to be an AppBarLayout, and slot 0 is the ConstraintLayout
 * whose tag is cleared. The constructor then registers the binding on root, sets mDirtyFlags to 1
 * and calls the empty executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabHomeBinding extends TabScreenBinding {

    /**
     * Maps five ids to slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361911, 1);
        sViewsWithIds.put(2131363170, 2);
        sViewsWithIds.put(2131363088, 3);
        sViewsWithIds.put(2131363228, 4);
        sViewsWithIds.put(2131362553, 5);
    }

    public long mDirtyFlags = -1L;

    /**
     * Size 6 is one past the highest slot, 5.
     */
    public TabHomeBinding(View root) {

        // UI Components mapping
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private TabHomeBinding(View root, Object[] bindings) {
        // TabScreenBinding's parameter order is loadingView, tabLayout, toolBar, viewPager, so
        // slot 5 comes first.
        super(root,
                (LoadingView) bindings[5], // loadingView
                (TabLayout) bindings[3], // tabLayout
                (ToolBarView) bindings[2], // toolBar
                (ViewPager2) bindings[4] // viewPager
        );
        // Views without a field are still type-checked
        final AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root for later lookup.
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
     * Writes 0, so hasPendingBindings then returns false.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Empty, so the constructor's call updates no view.
     */
    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
