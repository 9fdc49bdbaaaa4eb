/*
 * Binds a swipeable row whose root is a SwipeRevealLayout. The public constructor maps sixteen ids
 * into a seventeen-slot array and passes fifteen cast views, including the root itself as
 * swipeLayout, to BaseSwipeItemBinding. A ConstraintLayout and a LinearLayout are cast but kept in
 * no field. It then clears the root's tag through swipeLayout, registers itself on the root and
 * flags one pending pass, which executeBindings resets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.utilities.SwipeRevealLayout;

import com.google.android.material.button.MaterialButton;

public final class SwipeItemBinding extends BaseSwipeItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363229, 1);
        sViewsWithIds.put(2131362983, 2);
        sViewsWithIds.put(2131362116, 3);
        sViewsWithIds.put(2131362145, 4);
        sViewsWithIds.put(2131361990, 5);
        sViewsWithIds.put(2131362087, 6);
        sViewsWithIds.put(2131362150, 7);
        sViewsWithIds.put(2131362149, 8);
        sViewsWithIds.put(2131362152, 9);
        sViewsWithIds.put(2131362980, 10);
        sViewsWithIds.put(2131362539, 11);
        sViewsWithIds.put(2131363153, 12);
        sViewsWithIds.put(2131362489, 13);
        sViewsWithIds.put(2131362490, 14);
        sViewsWithIds.put(2131362491, 15);
        sViewsWithIds.put(2131362856, 16);
    }

    public SwipeItemBinding(View root) {
        // Slot 0 is the root and slots 1 to 16 come from the table.
        this(root, mapBindings(null, root, 17, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SwipeItemBinding(View root, Object[] objArrMapBindings) {
        // Slot numbers do not follow parameter order: slot 1 becomes actionButton, slot 2
        // uploadIcon, slot 3 button and slot 6 actionIcon, while slots 13, 14 and 15 become
        // subtitle, title and type.
        super(root, (ImageView) objArrMapBindings[6], (MaterialButton) objArrMapBindings[3], (FrameLayout) objArrMapBindings[4], (ProgressBar) objArrMapBindings[8], (ImageView) objArrMapBindings[7], (ImageView) objArrMapBindings[9], (TextView) objArrMapBindings[13], (TextView) objArrMapBindings[14], (TextView) objArrMapBindings[15], (ProgressBar) objArrMapBindings[16], (ImageView) objArrMapBindings[10], (MaterialButton) objArrMapBindings[2], (SwipeRevealLayout) objArrMapBindings[0], (TextView) objArrMapBindings[12], (MaterialButton) objArrMapBindings[1]);
        // Views without a field are still type-checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) objArrMapBindings[5];
        LinearLayout linearLayout = (LinearLayout) objArrMapBindings[11];
        this.mDirtyFlags = -1L;
        // swipeLayout is slot 0, so this clears the root's tag; a root of any other type would
        // already have failed the cast above.
        this.swipeLayout.setTag(null);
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
            // Nonzero means the constructor's pass has not run yet.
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
