/*
 * Binds a swipe-reveal row whose root is a SwipeRevealLayout. The public constructor maps nine ids
 * into a ten-slot array and passes eight cast views, with the root as swipeLayout, to
 * BaseSwipeRevealBinding; it leaves a ConstraintLayout and a LinearLayout unstored. It then clears
 * the root's tag, registers the binding and flags one pending pass. Two getters return fields of
 * the base class.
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

public final class SwipeRevealItemBinding extends BaseSwipeRevealBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362116, 1);
        sViewsWithIds.put(2131362145, 2);
        sViewsWithIds.put(2131361990, 3);
        sViewsWithIds.put(2131362087, 4);
        sViewsWithIds.put(2131362539, 5);
        sViewsWithIds.put(2131363153, 6);
        sViewsWithIds.put(2131362489, 7);
        sViewsWithIds.put(2131362490, 8);
        sViewsWithIds.put(2131362856, 9);
    }

    public SwipeRevealItemBinding(View root) {
        // Size 10 is the root slot plus slots 1 to 9 from the table.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private SwipeRevealItemBinding(View root, Object[] objArrMapBindings) {
        // Slot 4 becomes actionIcon, 1 button, 2 container, 7 title, 8 subtitle, 9 loading, 0
        // swipeLayout and 6 type; slots 3 and 5 are only cast.
        super(root, (ImageView) objArrMapBindings[4], (MaterialButton) objArrMapBindings[1], (FrameLayout) objArrMapBindings[2], (TextView) objArrMapBindings[7], (TextView) objArrMapBindings[8], (ProgressBar) objArrMapBindings[9], (SwipeRevealLayout) objArrMapBindings[0], (TextView) objArrMapBindings[6]);
        // Views without a field are still type-checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) objArrMapBindings[3];
        LinearLayout linearLayout = (LinearLayout) objArrMapBindings[5];
        this.mDirtyFlags = -1L;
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
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    // The episode row's views by the controls DownloadViewHolder wires (DownloadActionClickListener
    // kinds 5 "download" and 6 "delete").
    public FrameLayout getBackLayer() { return container; }
    /**
     * Returns the button field, the MaterialButton from slot 1; getBackLayer above returns
     * container, the FrameLayout from slot 2.
     */
    public MaterialButton getActionButton() { return button; }
}
