/*
 * Binds a ConstraintLayout root holding a RecyclerView and a LoadingView into the fields of
 * LoadingListBinding3. mapBindings fills three slots, and slots 1 and 2 go to the base
 * constructor. The root's tag is then cleared before the binding is registered and a rebind is
 * requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public final class RecyclerLoadingBinding2 extends LoadingListBinding3 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362880, 1);
    sViewsWithIds.put(2131362553, 2);
  }

  public long mDirtyFlags = -1L;

  public RecyclerLoadingBinding2(final View root) {
    // Three slots: the root at 0 and the two mapped IDs at 1 and 2.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private RecyclerLoadingBinding2(final View root, final Object[] bindings) {
    super(root, (RecyclerView) bindings[1], (LoadingView) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // mark all bindings dirty and schedule the first rebind
    synchronized(this) {
        // Setting 1 makes hasPendingBindings return true until the scheduled rebind runs
        // executeBindings, which resets the flag to 0.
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
