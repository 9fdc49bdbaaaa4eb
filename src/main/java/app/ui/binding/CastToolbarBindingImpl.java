/*
 * Looks up fourteen views of a toolbar layout by id, plus the tagged root, and passes them to
 * BaseToolbarBinding2 in that class's constructor order. The root LinearLayout at slot 0 is not
 * one of the arguments, so its tag is cleared through the array directly. mDirtyFlags is set
 * pending on construction and cleared by executeBindings, which writes to no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.appbar.MaterialToolbar;

public final class CastToolbarBindingImpl extends BaseToolbarBinding2 {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // Slots run from 1 to 14 with no gaps, so a new id needs a new slot and a larger array length.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131363176, 1);
    viewIdIndexes.put(2131362564, 2);
    viewIdIndexes.put(2131361927, 3);
    viewIdIndexes.put(2131362117, 4);
    viewIdIndexes.put(2131362984, 5);
    viewIdIndexes.put(2131362956, 6);
    viewIdIndexes.put(2131362760, 7);
    viewIdIndexes.put(2131362744, 8);
    viewIdIndexes.put(2131361995, 9);
    viewIdIndexes.put(2131362853, 10);
    viewIdIndexes.put(2131362957, 11);
    viewIdIndexes.put(2131362958, 12);
    viewIdIndexes.put(2131362374, 13);
    viewIdIndexes.put(2131363171, 14);
  }

  public long mDirtyFlags;

  public CastToolbarBindingImpl(View root) {
    // 15 covers slots 0 through 14.
    this(root, mapBindings(null, root, 15, null, viewIdIndexes));
  }

  private CastToolbarBindingImpl(View _root, Object[] _bindings) {
    // The arguments follow BaseToolbarBinding2's parameter list, not slot order: the
    // MaterialToolbar from slot 1 is last and the CastButton from slot 9 is second. A view of the
    // wrong type in any slot fails its cast here.
    super(_root, ((ImageView) _bindings[3]) , ((CastButton) _bindings[9]) , ((ImageView) _bindings[4]) , ((Button) _bindings[13]) , ((ImageView) _bindings[2]) , ((View) _bindings[8]) , ((ConstraintLayout) _bindings[7]) , ((ImageView) _bindings[10]) , ((ImageView) _bindings[6]) , ((LinearLayout) _bindings[11]) , ((SearchView) _bindings[12]) , ((ImageView) _bindings[5]) , ((View) _bindings[14]) , ((MaterialToolbar) _bindings[1]) );
    this.mDirtyFlags = -1L;
    ((LinearLayout) _bindings[0]).setTag(null);
    // Stores this binding on the root view's tag.
    setRootTag(_root);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // No variables exist to bind, so the only work is resetting the flag under the lock.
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
