/*
 * Finds the views of a button panel under root and hands four of them to ChipRowBindingBase.
 * mapBindings fills a 5-slot array from the id-to-slot pairs in sViewsWithIds. The private
 * constructor passes slots 4, 1, 2 and 3 in that order, marks the binding dirty and calls the
 * empty executeBindings. hasPendingBindings and invalidateAll share mDirtyFlags under a lock on
 * this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding extends ChipRowBindingBase {

    /**
     * Maps four ids to slots 1 to 4. Slot 0 is left for the top LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362319, 1);
        sViewsWithIds.put(2131362348, 2);
        sViewsWithIds.put(2131362354, 3);
        sViewsWithIds.put(2131362318, 4);
    }

    public long mDirtyFlags = -1L;

    public ButtonPanelBinding(View root) {
        // Size 5 is one past the highest slot, 4. Any id that is not matched leaves a null slot.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ButtonPanelBinding(View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot has another type. The slot
        // order must follow the superclass parameter order, not the slot numbers.
        super(root,
                (MaterialButton) bindings[4], // buttonPrimary
                (TextView) bindings[1], // textView
                (FlexboxLayout) bindings[2], // chipsLayout1
                (FlexboxLayout) bindings[3] // chipsLayout2
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be found again from the view.
        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();
    }

    /**
     * True from the end of construction until invalidateAll stores 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 0 under the lock. Nothing is rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Empty, so the constructor's call changes no view.
     */
    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
