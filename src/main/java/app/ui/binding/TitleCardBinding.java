package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Card with one label. The label is at slot 1 and the root is at slot 0.
 */
public final class TitleCardBinding extends ConstraintCardBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        // This is the only mapped id, so the array needs two slots.
        viewIdsArray.put(2131363157, 1);
    }

    public long dirtyFlags = -1;

    public TitleCardBinding(View view) {
        // The count 2 covers slot 0, the root, and slot 1, the label.
        this(view, Z.f_2.A(view, 2, VIEW_IDS));
    }

    private TitleCardBinding(View view, Object[] objArr) {
        super(view, (androidx.constraintlayout.widget.ConstraintLayout) objArr[0], (android.widget.TextView) objArr[1]);
        container.setTag(null);
        D(view);
        synchronized (this) {
            // Pending until x() is called.
            dirtyFlags = 0x1L;
        }
        B();
    }

    // Clears the pending binding flags
    @Override
    public final void x() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean y() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
