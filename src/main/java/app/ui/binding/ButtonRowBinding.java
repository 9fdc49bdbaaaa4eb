/*
 * Binds a layout with a root and five child views: the constructor looks them up by id, hands them
 * to the base class, attaches this binding to the root and schedules one rebind. mDirtyFlags
 * carries the pending state between the constructor, executeBindings and hasPendingBindings. No
 * variable or observed field ever sets it again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding extends ButtonsBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the mapped slots run from 1 to 5.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362462, 1);
        sViewIds.put(2131362144, 2);
        sViewIds.put(2131362985, 3);
        sViewIds.put(2131362776, 4);
        sViewIds.put(2131362119, 5);
    }

    public long mDirtyFlags = -1L;

    public ButtonRowBinding(View root) {
        // Six slots: the root in slot 0 plus the five mapped ids. A slot value of 6 or more in
        // sViewIds would not fit this array.
        this(root, mapBindings(null, root, 6, null, sViewIds));
    }

    private ButtonRowBinding(View root, Object[] os) {
        // Slots reach the base constructor out of order. The id mapped to 1 fills os[1] and
        // becomes the ImageView, and the four buttons come from slots 5, 2, 4 and 3 in that order.
        super(root, (ImageView) os[1], (LinearLayout) os[0], (MaterialButton) os[5], (MaterialButton) os[2], (MaterialButton) os[4], (MaterialButton) os[3]);
        // parentLayout, the root in slot 0, is the inherited field set by super, so it can only be
        // used after the super call.
        this.parentLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Bit 1 marks a rebind as pending. requestRebind schedules executeBindings, which
            // clears it, so hasPendingBindings is true until then.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets no dirty bit, so this call schedules no rebind. setVariable accepts any id and ignores
     * the value, and onFieldChange reports no change.
     */
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
