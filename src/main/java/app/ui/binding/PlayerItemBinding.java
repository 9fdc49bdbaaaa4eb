/*
 * Binds a player item whose root is a ConstraintLayout holding a YouTubePlayerView. The player
 * view is looked up and cast but kept in no field, so the binding exposes no reference to it.
 * Construction clears the root's tag, registers the binding on it and schedules one pass that only
 * zeroes mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.YouTubePlayerView;

public final class PlayerItemBinding extends BasePlayerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363278, 1);
    }

    public PlayerItemBinding(View root) {
        // Two slots: the root at slot 0 and the player view at slot 1.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private PlayerItemBinding(View root, Object[] objArrMapBindings) {
        // Zero local fields and a null component, consistent with onFieldChange never reporting a
        // change.
        super(0, root, null);
        // Views without a field are still type-checked.
        YouTubePlayerView playerView = (YouTubePlayerView) objArrMapBindings[1];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Requests the single initial pass before requestRebind() runs.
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
