/*
 * Binds a layout with only a LinearLayout root and no ids to map. Construction maps the root into
 * a one-slot array, clears its tag, registers the binding on the root and schedules one pass; that
 * pass just resets mDirtyFlags to zero.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public final class EmptyLayoutBinding extends ViewDataBinding {
    public long mDirtyFlags;

    public EmptyLayoutBinding(View root) {
        // With no id table, only the root is read back, and size 1 is exactly that slot 0.
        this(root, mapBindings(null, root, 1, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private EmptyLayoutBinding(View root, Object[] objArrMapBindings) {
        super((Object) null, root, 0);
        this.mDirtyFlags = -1L;
        ((LinearLayout) objArrMapBindings[0]).setTag(null);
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
