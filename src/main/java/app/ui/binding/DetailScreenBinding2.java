/*
 * Binds a detail screen whose root is a CoordinatorLayout. The public constructor lets mapBindings
 * find fourteen views by id into a 15-slot array, casts each slot to its expected type and passes
 * twelve of them to BaseFormBinding. It then clears the root's tag, attaches itself with
 * setRootTag and marks one pending pass. executeBindings only clears mDirtyFlags, so after the
 * first pass hasPendingBindings reports false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class DetailScreenBinding2 extends BaseFormBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361910, 1);
        sViewsWithIds.put(2131363170, 2);
        sViewsWithIds.put(2131362087, 3);
        sViewsWithIds.put(2131363241, 4);
        sViewsWithIds.put(2131363239, 5);
        sViewsWithIds.put(2131363240, 6);
        sViewsWithIds.put(2131362546, 7);
        sViewsWithIds.put(2131362543, 8);
        sViewsWithIds.put(2131362530, 9);
        sViewsWithIds.put(2131362811, 10);
        sViewsWithIds.put(2131362173, 11);
        sViewsWithIds.put(2131362118, 12);
        sViewsWithIds.put(2131362943, 13);
        sViewsWithIds.put(2131362553, 14);
    }

    public DetailScreenBinding2(View root) {
        // Size 15 is slot 0 for the root plus slots 1 to 14 from the id table.
        this(root, mapBindings(null, root, 15, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private DetailScreenBinding2(View root, Object[] objArrMapBindings) {
        // Slot order differs from parameter order: slot 3 becomes cover, slot 12 download, slot 11
        // heart, slot 9 play and slot 6 description. Slots 1 and 4 are not passed on.
        super(root, (ImageView) objArrMapBindings[3], (MaterialButton) objArrMapBindings[12], (MaterialButton) objArrMapBindings[11], (MaterialButton) objArrMapBindings[9], (TextView) objArrMapBindings[8], (TextView) objArrMapBindings[7], (LoadingView) objArrMapBindings[14], (LinearLayout) objArrMapBindings[10], (RecyclerView) objArrMapBindings[13], (ToolBarView) objArrMapBindings[2], (ImageView) objArrMapBindings[5], (TextView) objArrMapBindings[6]);
        // Views without a field are still type-checked.
        AppBarLayout appBarLayout = (AppBarLayout) objArrMapBindings[1];
        LinearLayout linearLayout = (LinearLayout) objArrMapBindings[4];
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) objArrMapBindings[0]).setTag(null);
        // This runs after the root's plain tag is cleared on the line above, so that clear cannot
        // erase what setRootTag stores. Slot 0 must be a CoordinatorLayout, or the cast there
        // throws ClassCastException.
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
