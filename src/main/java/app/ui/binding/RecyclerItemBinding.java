/*
 * Binds a list item whose root is a ConstraintLayout holding an image, two TextViews, a plain
 * View, a progress bar and a nested RecyclerView. The public constructor maps six ids into a
 * seven-slot array and passes five views to BaseRecyclerItemBinding; the TextView in slot 2 is
 * cast but not stored. It then clears the root tag, registers the binding and flags one pass that
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding extends BaseRecyclerItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362157, 1);
        sViewsWithIds.put(2131363157, 2);
        sViewsWithIds.put(2131362424, 3);
        sViewsWithIds.put(2131362934, 4);
        sViewsWithIds.put(2131362554, 5);
        sViewsWithIds.put(2131362182, 6);
    }

    public RecyclerItemBinding(View root) {
        // Seven slots: the root plus the six ids in the table.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private RecyclerItemBinding(View root, Object[] objArrMapBindings) {
        // Slot 6, not slot 2, becomes title; slot 3 becomes the view field, slot 5 loading and
        // slot 4 recycler.
        super(root, (ImageView) objArrMapBindings[1], (TextView) objArrMapBindings[6], (View) objArrMapBindings[3], (ProgressBar) objArrMapBindings[5], (RecyclerView) objArrMapBindings[4]);
        // Views without a field are still type-checked.
        TextView textView = (TextView) objArrMapBindings[2];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
        // This is called after the plain tag is cleared, so the binding stored on the root is not
        // wiped.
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
