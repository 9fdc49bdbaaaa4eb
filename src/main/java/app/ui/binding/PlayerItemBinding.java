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
        // The one id maps to slot 1; slot 0 is the root, so the array has two entries.
        sViewsWithIds.put(2131363278, 1);
    }

    public PlayerItemBinding(View root) {
        this(root, Z.f_2.A(root, 2, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private PlayerItemBinding(View root, Object[] objArrMapBindings) {
        // The player view gets no field, so the base is built from the root alone.
        super(0, root, null);
        // Views without a field are still type-checked.
        YouTubePlayerView playerView = (YouTubePlayerView) objArrMapBindings[1];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
        D(root);
        synchronized (this) {
            // Requests the single initial pass before B() runs.
            this.mDirtyFlags = 1L;
        }
        B();
    }

    @Override
    public final void x() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean y() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
