/*
 * Builds AppBarRecyclerBinding from a five-slot array that mapBindings fills by walking the
 * inflated view tree. The constructor casts the slots, clears the root's layout tag, stores the
 * binding on the root and sets mDirtyFlags to 1 before requesting a rebind. executeBindings then
 * sets the flag back to 0 without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarRecyclerBindingImpl extends AppBarRecyclerBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // Four ids go to slots 1 to 4, and the root takes slot 0.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131361911, 1);
    viewIdIndexes.put(2131363170, 2);
    viewIdIndexes.put(2131362932, 3);
    viewIdIndexes.put(2131362556, 4);
  }

  public long mDirtyFlags;

  public AppBarRecyclerBindingImpl(View root) {
    // Array length 5 covers slots 0 through 4; mapping an id to slot 5 or higher would not fit.
    this(root, mapBindings(null, root, 5, null, viewIdIndexes));
  }

  private AppBarRecyclerBindingImpl(View _root, Object[] _bindings) {
    // The CoordinatorLayout comes from root slot 0, the toolbar from slot 2 and the RecyclerView
    // from slot 3, each cast to the type the superclass expects.
    super(_root, ((AppBarLayout) _bindings[1]) , ((CoordinatorLayout) _bindings[0]) , ((LoadingView) _bindings[4]) , ((RecyclerView) _bindings[3]) , ((ToolBarView) _bindings[2]) );
    this.mDirtyFlags = -1L;
    coordinator.setTag(null);
    // Stores this binding on the root view so the binding can be fetched from that view later.
    setRootTag(_root);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True right after construction because the constructor set the flag to 1.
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
