/*
 * Binds a layout whose only tracked view is its LinearLayout. With no id table, it relies on
 * mapBindings to fill slot 0 from the view tag, stores that view, tags root with the binding and
 * runs one binding pass to clear the dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public long mDirtyFlags;

    public final LinearLayout rootLayout;

    public LinearItemBinding(View root) {
        // A null id table means no view is found by id; only a tagged view can fill the one-slot
        // array.
        this(root, mapBindings(null, root, 1, null, (SparseIntArray) null));
    }

    private LinearItemBinding(View root, Object[] boundValues) {
        super((Object) null, root, 0);
        // Set in the body because the field has no initializer; the value is overwritten before
        // any read.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) boundValues[0];
        // Cleared before setRootTag so that, if this view is root, the binding tag set next is
        // kept.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // With the flag at 1, this calls executeBindings once, leaving hasPendingBindings false.
        executePendingBindings();
    }

    @Override public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
