/*
 * Binds the entry form layout to the fields of FormBinding2. mapBindings resolves fourteen mapped
 * IDs plus the root into fifteen slots, and the constructor hands each slot to the matching
 * inherited field. It then clears the root tag, registers the binding and schedules a rebind. The
 * only state is mDirtyFlags, which is set to 1 at construction and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding2 extends FormBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362070, 1);
    sViewsWithIds.put(2131361931, 2);
    sViewsWithIds.put(2131361927, 3);
    sViewsWithIds.put(2131361880, 4);
    sViewsWithIds.put(2131362722, 5);
    sViewsWithIds.put(2131363209, 6);
    sViewsWithIds.put(2131362178, 7);
    sViewsWithIds.put(2131361950, 8);
    sViewsWithIds.put(2131361951, 9);
    sViewsWithIds.put(2131362410, 10);
    sViewsWithIds.put(2131362411, 11);
    sViewsWithIds.put(2131362820, 12);
    sViewsWithIds.put(2131362065, 13);
    sViewsWithIds.put(2131362884, 14);
  }

  public long mDirtyFlags = -1L;

  public LoginFormBinding2(final View root) {
    // Fifteen slots cover indexes 0 to 14: the root at 0 and one slot for each ID in the map.
    this(root, mapBindings(null, root, 15, null, sViewsWithIds));
  }

  private LoginFormBinding2(final View root, final Object[] bindings) {
    // Slots are passed in the base constructor's parameter order, not in slot order. For example,
    // slot 4 becomes leftIcon, slot 3 becomes rightIcon, and slot 0, the root, becomes scrollView.
    // Each cast throws ClassCastException if the layout holds another type at that slot.
    super(root, (ImageView) bindings[4], (ImageView) bindings[3], (Button) bindings[2],
        (TextInputLayout) bindings[8], (TextInputEditText) bindings[9],
        (TextInputLayout) bindings[13], (LinearLayout) bindings[1],
        (TextInputLayout) bindings[7], (TextInputLayout) bindings[10],
        (AutoCompleteTextView) bindings[11], (TextInputLayout) bindings[5],
        (TextInputLayout) bindings[12], (MaterialButton) bindings[14],
        (ScrollView) bindings[0], (TextInputLayout) bindings[6]);
    // The root is reached through the scrollView field, which holds slot 0, to clear the tag that
    // mapBindings used to find it.
    this.scrollView.setTag(null);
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
