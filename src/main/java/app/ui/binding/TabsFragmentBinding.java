/*
 * Binds the tabbed layout: mapBindings fills seven slots, the private constructor casts four of
 * them into TabsBaseBinding's fields, clears the CoordinatorLayout's tag, tags root with this
 * binding and runs one binding pass. With no variables or observed fields, the dirty flag stays
 * zero from then on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabsFragmentBinding extends TabsBaseBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;

    /**
     * Nonzero means pending; only executeBindings sets it to zero.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131361911, 1);
        sViewIds.put(2131363170, 2);
        sViewIds.put(2131363088, 3);
        sViewIds.put(2131363212, 4);
        sViewIds.put(2131362553, 5);
        sViewIds.put(2131361979, 6);
    }

    public TabsFragmentBinding(View root) {
        // Seven slots: slot 0 from the view tag and slots 1 to 6 from sViewIds.
        this(root, mapBindings(null, root, 7, null, sViewIds));
    }

    private TabsFragmentBinding(View root, Object[] boundValues) {
        // Slot numbers follow sViewIds, not argument order: composeFab is slot 6, tabLayout 3,
        // toolbar 2 and viewPager 4.
        super(root,
              (ExtendedFloatingActionButton) boundValues[6],
              (TabLayout) boundValues[3],
              (ToolBarView) boundValues[2],
              (ViewPager2) boundValues[4]);
        ((CoordinatorLayout) boundValues[0]).setTag(null);
        // Runs after the tag clear, so the binding tag stays on root if slot 0 is root.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is 1, so executeBindings runs once and hasPendingBindings then returns false.
        executePendingBindings();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
