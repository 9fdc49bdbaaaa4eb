package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for a layout with no mapped child views.
 */
public final class EmptyLayoutBinding extends Z.f_2 {
    public long mDirtyFlags;

    public EmptyLayoutBinding(View root) {
        // No id table, so only slot 0, the root, is filled.
        this(root, Z.f_2.A(root, 1, null));
    }

    // Receives the views mapped once by the public constructor.
    private EmptyLayoutBinding(View root, Object[] objArrMapBindings) {
        super(0, root, null);
        this.mDirtyFlags = -1L;
        ((LinearLayout) objArrMapBindings[0]).setTag(null);
        D(root);
        synchronized (this) {
            // Requests the first pass even though there is nothing to bind.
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
