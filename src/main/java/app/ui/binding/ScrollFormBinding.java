/*
 * Binds a form layout rooted in a NestedScrollView to the eight fields of FormListBinding: a
 * submit button, two progress bars, a list, three text views and an input layout. mapBindings
 * fills twelve slots from the ID map, and the constructor passes eight of them to the base class.
 * It then clears the root tag, registers the binding on the root and requests a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ScrollFormBinding extends FormListBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361956, 1);
    sViewsWithIds.put(2131363135, 2);
    sViewsWithIds.put(2131363120, 3);
    sViewsWithIds.put(2131362881, 4);
    sViewsWithIds.put(2131363119, 5);
    sViewsWithIds.put(2131363118, 6);
    sViewsWithIds.put(2131363166, 7);
    sViewsWithIds.put(2131363122, 8);
    sViewsWithIds.put(2131361968, 9);
    sViewsWithIds.put(2131361969, 10);
    sViewsWithIds.put(2131362553, 11);
  }

  public long mDirtyFlags = -1L;

  public ScrollFormBinding(final View root) {
    // Twelve slots: the root at 0 and the eleven mapped IDs at 1 to 11.
    this(root, mapBindings(null, root, 12, null, sViewsWithIds));
  }

  private ScrollFormBinding(final View root, final Object[] bindings) {
    // Order follows the base constructor: slot 9 becomes submitButton, and slots 10 and 11 become
    // progressBar and loadingBar. Slot 4 becomes list, slots 6, 5 and 8 become titleText,
    // subtitleText and errorText, and slot 7 becomes inputLayout.
    super(root, (MaterialButton) bindings[9], (ProgressBar) bindings[10],
        (ProgressBar) bindings[11], (RecyclerView) bindings[4], (TextView) bindings[6],
        (TextView) bindings[5], (TextView) bindings[8], (TextInputLayout) bindings[7]);
    final ConstraintLayout container = ((ConstraintLayout) bindings[1]);
    final TextView labelText = ((TextView) bindings[3]);
    final TextView helpText = ((TextView) bindings[2]);
    ((NestedScrollView) bindings[0]).setTag(null);
    // The root, cast to NestedScrollView, has just had its mapping tag cleared; the binding is now
    // stored on it in place of that tag.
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
