/*
 * Fills the 33 view fields of FormScreenBinding from a 41-slot array that mapBindings builds by
 * walking the inflated tree. The root ScrollView goes to slot 0, and each view whose id is listed
 * goes to its mapped slot. The constructor then casts the slots in the superclass's parameter
 * order, clears the root's layout tag, stores the binding on the root and marks bindings pending.
 * No variables are bound, so executeBindings only resets mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBindingImpl extends FormScreenBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // Forty ids map to slots 1 to 40, one id per slot. A later put with an existing key would
    // replace that key's earlier slot.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131362070, 1);
    viewIdIndexes.put(2131361931, 2);
    viewIdIndexes.put(2131363059, 3);
    viewIdIndexes.put(2131361927, 4);
    viewIdIndexes.put(2131361880, 5);
    viewIdIndexes.put(2131363210, 6);
    viewIdIndexes.put(2131362179, 7);
    viewIdIndexes.put(2131361870, 8);
    viewIdIndexes.put(2131361869, 9);
    viewIdIndexes.put(2131362722, 10);
    viewIdIndexes.put(2131363213, 11);
    viewIdIndexes.put(2131361948, 12);
    viewIdIndexes.put(2131361950, 13);
    viewIdIndexes.put(2131361951, 14);
    viewIdIndexes.put(2131362410, 15);
    viewIdIndexes.put(2131362411, 16);
    viewIdIndexes.put(2131362768, 17);
    viewIdIndexes.put(2131362745, 18);
    viewIdIndexes.put(2131362065, 19);
    viewIdIndexes.put(2131363204, 20);
    viewIdIndexes.put(2131362172, 21);
    viewIdIndexes.put(2131362019, 22);
    viewIdIndexes.put(2131362541, 23);
    viewIdIndexes.put(2131362542, 24);
    viewIdIndexes.put(2131362495, 25);
    viewIdIndexes.put(2131362496, 26);
    viewIdIndexes.put(2131361882, 27);
    viewIdIndexes.put(2131362889, 28);
    viewIdIndexes.put(2131362259, 29);
    viewIdIndexes.put(2131362260, 30);
    viewIdIndexes.put(2131361881, 31);
    viewIdIndexes.put(2131362887, 32);
    viewIdIndexes.put(2131363150, 33);
    viewIdIndexes.put(2131363151, 34);
    viewIdIndexes.put(2131361885, 35);
    viewIdIndexes.put(2131362890, 36);
    viewIdIndexes.put(2131363277, 37);
    viewIdIndexes.put(2131363279, 38);
    viewIdIndexes.put(2131361888, 39);
    viewIdIndexes.put(2131362891, 40);
  }

  public long mDirtyFlags;

  public FormScreenBindingImpl(View root) {
    // 41 is one more than the largest slot, 40, so each mapped slot fits the array.
    this(root, mapBindings(null, root, 41, null, viewIdIndexes));
  }

  private FormScreenBindingImpl(View _root, Object[] _bindings) {
    // Arguments follow FormScreenBinding's parameter list, so slot numbers jump: primaryButton is
    // slot 9, firstButton slot 31 and contentScroll slot 0. Each slot must hold a view of its cast
    // type, or construction fails with ClassCastException, and a slot left empty becomes a null
    // field.
    super(_root, ((MaterialButton) _bindings[9]) , ((TextView) _bindings[8]) , ((ImageView) _bindings[5]) , ((MaterialButton) _bindings[31]) , ((MaterialButton) _bindings[27]) , ((MaterialButton) _bindings[35]) , ((MaterialButton) _bindings[39]) , ((ImageView) _bindings[4]) , ((MaterialButton) _bindings[2]) , ((TextInputLayout) _bindings[12]) , ((TextInputLayout) _bindings[13]) , ((TextInputEditText) _bindings[14]) , ((MaterialButton) _bindings[22]) , ((TextInputLayout) _bindings[19]) , ((MaterialButton) _bindings[21]) , ((TextView) _bindings[7]) , ((ImageView) _bindings[29]) , ((TextInputLayout) _bindings[15]) , ((AutoCompleteTextView) _bindings[16]) , ((ImageView) _bindings[25]) , ((TextInputLayout) _bindings[10]) , ((TextInputLayout) _bindings[18]) , ((TextInputLayout) _bindings[17]) , ((MaterialButton) _bindings[32]) , ((MaterialButton) _bindings[28]) , ((MaterialButton) _bindings[36]) , ((MaterialButton) _bindings[40]) , ((ScrollView) _bindings[0]) , ((ImageView) _bindings[33]) , ((MaterialButton) _bindings[20]) , ((TextView) _bindings[6]) , ((TextInputLayout) _bindings[11]) , ((ImageView) _bindings[37]) );
    this.mDirtyFlags = -1L;
    // contentScroll is the root from slot 0, so this clears the root's layout tag.
    contentScroll.setTag(null);
    setRootTag(_root);
    synchronized(this) {
      // Stays nonzero until executeBindings, so hasPendingBindings reports true right after
      // construction.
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
