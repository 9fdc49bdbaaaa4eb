package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import databinding.BindingBase;

/**
 * Binding whose root LinearLayout is passed on together with the LinearLayout at slot 2.
 */
public final class LinearRowBinding extends SplitPanelBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363155, 1);
        viewIdToIndex.put(2131363023, 2);
    }

    public LinearRowBinding(View rootView) {
        // Three slots: root at 0 and the ids at slots 1 and 2.
        this(rootView, BindingBase.mapBindings(rootView, 3, viewIdToIndex));
    }

    private LinearRowBinding(View rootView, Object[] bindings) {
        // Slot 1 is mapped but not passed to the base class.
        super(rootView, (LinearLayout) bindings[0], (LinearLayout) bindings[2]);
        this.dirtyFlags = -1L;
        // topRow is the root view here, so this clears the root's tag.
        topRow.setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
