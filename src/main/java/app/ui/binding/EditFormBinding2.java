/*
 * Binds an edit form whose root is a LinearLayout. Its public constructor maps eleven views by id
 * into a 12-slot array and forwards them, cast to their layout types, to EditorFormBinding in the
 * order that constructor expects. It then clears the root tag, attaches the binding to the root
 * and flags a single pending pass, which executeBindings consumes by zeroing mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EditFormBinding2 extends EditorFormBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay below the array size of 12 passed to mapBindings.
        sViewsWithIds.put(2131363170, 1);
        sViewsWithIds.put(2131362359, 2);
        sViewsWithIds.put(2131362358, 3);
        sViewsWithIds.put(2131362340, 4);
        sViewsWithIds.put(2131362342, 5);
        sViewsWithIds.put(2131362355, 6);
        sViewsWithIds.put(2131362356, 7);
        sViewsWithIds.put(2131362302, 8);
        sViewsWithIds.put(2131362276, 9);
        sViewsWithIds.put(2131362279, 10);
        sViewsWithIds.put(2131362349, 11);
    }

    public EditFormBinding2(View root) {
        // Slot 0 receives the root and slots 1 to 11 come from the id table.
        this(root, mapBindings(null, root, 12, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private EditFormBinding2(View root, Object[] objArrMapBindings) {
        // Every slot from 1 to 11 is passed on exactly once, in an order unrelated to slot
        // numbers: slot 9 first, slot 1 last. A slot whose view is absent from the layout stays
        // null and reaches the base constructor as null.
        super(root, (FrameLayout) objArrMapBindings[9], (FlexboxLayout) objArrMapBindings[10], (TextInputEditText) objArrMapBindings[8], (TextView) objArrMapBindings[4], (RecyclerView) objArrMapBindings[5], (MaterialButton) objArrMapBindings[11], (TextView) objArrMapBindings[6], (FlexboxLayout) objArrMapBindings[7], (TextInputEditText) objArrMapBindings[3], (TextInputLayout) objArrMapBindings[2], (ToolBarView) objArrMapBindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) objArrMapBindings[0]).setTag(null);
        // Slot 0 must hold the LinearLayout root, or the cast above fails; setRootTag runs only
        // after that root's tag is cleared.
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean the pass requested in the constructor has not yet run.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
