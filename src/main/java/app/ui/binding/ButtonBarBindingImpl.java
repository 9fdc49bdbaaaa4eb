/*
 * Resolves the button bar's views from the inflated tree with mapBindings over six slots and
 * passes them to ButtonBarBinding. The constructor sets mDirtyFlags to pending and requests a
 * rebind, and executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBindingImpl extends ButtonBarBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // Five ids go to slots 1 to 5; the root container is found by its layout tag at slot 0.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131362460, 1);
    viewIdIndexes.put(2131362118, 2);
    viewIdIndexes.put(2131362718, 3);
    viewIdIndexes.put(2131363202, 4);
    viewIdIndexes.put(2131362899, 5);
  }

  public long mDirtyFlags;

  public ButtonBarBindingImpl(View root) {
    // Six slots hold the root container at 0 and the five mapped views at 1 to 5.
    this(root, mapBindings(null, root, 6, null, viewIdIndexes));
  }

  private ButtonBarBindingImpl(View _root, Object[] _bindings) {
    // Slots 4 and 5 cross over: thirdButton receives slot 5 and fourthButton receives slot 4, so
    // swapping their ids above would swap those two fields.
    super(_root, ((ImageView) _bindings[1]) , ((LinearLayout) _bindings[0]) , ((MaterialButton) _bindings[2]) , ((MaterialButton) _bindings[3]) , ((MaterialButton) _bindings[5]) , ((MaterialButton) _bindings[4]) );
    this.mDirtyFlags = -1L;
    // buttonContainer is the slot 0 root, so this clears the root's layout tag.
    buttonContainer.setTag(null);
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
