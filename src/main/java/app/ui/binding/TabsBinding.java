/*
 * Binds a tabbed screen rooted in a CoordinatorLayout to the fields of TabPagerBinding: the root,
 * a TabLayout, a ToolBarView and a ViewPager2. mapBindings fills six slots from the ID map, and
 * the constructor passes four of them to the base class. It then clears the root's tag, registers
 * the binding and schedules a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding extends TabPagerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361911, 1);
    sViewsWithIds.put(2131363170, 2);
    sViewsWithIds.put(2131363088, 3);
    sViewsWithIds.put(2131363228, 4);
    sViewsWithIds.put(2131362556, 5);
  }

  public long mDirtyFlags = -1L;

  public TabsBinding(final View root) {
    // Six slots: the root at 0 and the five mapped IDs at 1 to 5.
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private TabsBinding(final View root, final Object[] bindings) {
    // Slot 0, the root, goes to the base class and is also the view whose tag is cleared below.
    // Slot 3 is the TabLayout, slot 2 the ToolBarView and slot 4 the ViewPager2.
    super(root, (CoordinatorLayout) bindings[0], (TabLayout) bindings[3],
        (ToolBarView) bindings[2], (ViewPager2) bindings[4]);
    final AppBarLayout appbar = ((AppBarLayout) bindings[1]);
    final LoadingView loadingView = ((LoadingView) bindings[5]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // mark all bindings dirty and schedule the first rebind
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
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

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
