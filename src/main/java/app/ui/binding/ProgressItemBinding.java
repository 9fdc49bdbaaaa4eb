package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressItemBinding extends InfoBinding {
    /**
     * Maps a resource id to the slot it fills in the array from mapBindings; slot 0 is always the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362547, 1);
        sViewsWithIds.put(2131362546, 2);
        sViewsWithIds.put(2131362544, 3);
        sViewsWithIds.put(2131362925, 4);
        sViewsWithIds.put(2131362023, 5);
    }

    public ProgressItemBinding(View root) {
        // Six slots: the root plus the five ids listed above.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ProgressItemBinding(View root, Object[] objArrMapBindings) {
        // Slot order here must match the parameter order of the InfoBinding constructor, not the
        // id order.
        super(root, (ImageView) objArrMapBindings[5], (TextView) objArrMapBindings[3], (TextView) objArrMapBindings[2], (ImageView) objArrMapBindings[1], (ProgressBar) objArrMapBindings[4]);
        // Marked fully dirty while the views are wired up.
        this.mDirtyFlags = -1L;
        ((LinearLayout) objArrMapBindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only one flag bit is used, so setting 1 requests the first pass that requestRebind() schedules.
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
