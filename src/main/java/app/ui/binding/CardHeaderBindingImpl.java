/*
 * Maps three ids plus the tagged root of a header layout, then passes the root ConstraintLayout
 * and the ImageView at slot 3 to ImageContainerBinding. The dirty flag works as in the other
 * bindings here: it is pending after construction and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardHeaderBindingImpl extends ImageContainerBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131363153, 1);
    viewIdIndexes.put(2131362809, 2);
    viewIdIndexes.put(2131362162, 3);
  }

  public long mDirtyFlags;

  public CardHeaderBindingImpl(View root) {
    // Length 4 holds the root at slot 0 and the mapped slots 1 to 3.
    this(root, mapBindings(null, root, 4, null, viewIdIndexes));
  }

  private CardHeaderBindingImpl(View _root, Object[] _bindings) {
    // The ImageView argument is whatever view has the id mapped to slot 3 above.
    super(_root, ((ConstraintLayout) _bindings[0]) , ((ImageView) _bindings[3]) );
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) container).setTag(null);
    // Stores this binding as the root view's tag so it can be fetched from that view.
    setRootTag(_root);
    synchronized(this) {
      // Nonzero, so hasPendingBindings reports true until executeBindings runs.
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
