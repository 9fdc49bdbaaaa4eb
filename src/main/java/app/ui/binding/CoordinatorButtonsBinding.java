/*
 * Binds a layout rooted at a CoordinatorLayout with six id-tagged children, mapped into a
 * seven-slot array. The four buttons, the icon and the root go to ButtonGroupBinding. The inner
 * ConstraintLayout at slot 1 is only cast, not stored. There are no variables or observables, so
 * executeBindings does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorButtonsBinding extends ButtonGroupBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131362070, 1);
        sViewsWithIds.put(2131363008, 2);
        sViewsWithIds.put(2131362258, 3);
        sViewsWithIds.put(2131362494, 4);
        sViewsWithIds.put(2131363149, 5);
        sViewsWithIds.put(2131363276, 6);
    }

    @Override
    public final void invalidateAll() {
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

    public CoordinatorButtonsBinding(View view) {
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private CoordinatorButtonsBinding(View view, Object[] bindings) {
        // The base order is root, then the first to fourth buttons, with the icon placed between
        // the second and third. Slots 3 and 4 are the first two buttons, 2 is the icon, and 5 and
        // 6 are the last two.
        super(view, (CoordinatorLayout) bindings[0], (Button) bindings[3], (Button) bindings[4], (ImageView) bindings[2], (Button) bindings[5],
                (Button) bindings[6]);
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        // Reads the root through the base field, which is only set once super has returned.
        this.coordinatorLayout.setTag(null);
        setRootTag(view);
        // mark dirty and schedule a rebind
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
