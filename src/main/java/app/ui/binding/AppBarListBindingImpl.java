/*
 * Finds the five views of the inflated layout with ViewDataBinding.mapBindings, casts each array
 * slot to its type and passes them to AppBarListBinding3. mDirtyFlags is the only state. The
 * constructor marks it pending and schedules a rebind, and executeBindings only clears it because
 * no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBindingImpl extends AppBarListBinding3 {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // mapBindings places each view whose id is a key here at the mapped slot and reserves slot 0
    // for the tagged root. The layout must hold each id with the type cast below: a missing view
    // leaves its slot null, and a wrong type fails the cast.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131361911, 1);
    viewIdIndexes.put(2131363170, 2);
    viewIdIndexes.put(2131362932, 3);
    viewIdIndexes.put(2131362556, 4);
  }

  public long mDirtyFlags;

  public AppBarListBindingImpl(View root) {
    // The length 5 must exceed the largest mapped slot, which is 4.
    this(root, mapBindings(null, root, 5, null, viewIdIndexes));
  }

  private AppBarListBindingImpl(View _root, Object[] _bindings) {
    // Slot order is not argument order: loadingView is the third argument but comes from slot 4,
    // and the root coordinator comes from slot 0.
    super(_root, ((AppBarLayout) _bindings[1]) , ((CoordinatorLayout) _bindings[0]) , ((LoadingView) _bindings[4]) , ((RecyclerView) _bindings[3]) , ((ToolBarView) _bindings[2]) );
    this.mDirtyFlags = -1L;
    // Clears the layout tag that mapBindings read from the root view.
    coordinator.setTag(null);
    setRootTag(_root);
    synchronized(this) {
      // A nonzero value makes hasPendingBindings report true until executeBindings resets it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Uses the same lock as the read in hasPendingBindings, so a clear and a check never
    // interleave.
    synchronized(this) {
      mDirtyFlags = 0;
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
    /**
     * With zero local fields registered, no observed field reaches this method, and it answers
     * unchanged.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
