/*
 * Binds a LinearLayout-rooted main screen to the toolbar and bottom navigation fields of
 * NavigationBarBinding. mapBindings fills four slots, and the navigation view and toolbar go to
 * the base constructor. The root's tag is then cleared before the binding is set as the root tag
 * and a first rebind is requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavigationBinding extends NavigationBarBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363176, 1);
    sViewsWithIds.put(2131362862, 2);
    sViewsWithIds.put(2131361955, 3);
  }

  public long mDirtyFlags = -1L;

  public MainNavigationBinding(final View root) {
    // Four slots: the root at 0 and the three mapped IDs at 1 to 3.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private MainNavigationBinding(final View root, final Object[] bindings) {
    // Argument order follows the base constructor: slot 3 becomes navigationView and slot 1
    // becomes toolbar.
    super(root, (BottomNavigationView) bindings[3], (MaterialToolbar) bindings[1]);
    final FragmentContainerView navigationHost = ((FragmentContainerView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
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
