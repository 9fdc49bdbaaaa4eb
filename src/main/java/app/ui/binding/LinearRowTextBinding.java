/*
 * Binds a LinearLayout-rooted layout with no variables to LinearRowBaseBinding. mapBindings places
 * the view with id 2131363155 at slot 1 and the one with id 2131362867 at slot 2. The constructor
 * passes these with the root, clears the root's tag, tags the root with this binding and requests
 * a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class LinearRowTextBinding extends LinearRowBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363155, 1);
        viewIdToIndex.put(2131362867, 2);
    }

    public LinearRowTextBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIdToIndex));
    }

    private LinearRowTextBinding(View rootView, Object[] bindings) {
        // Id 2131363155 sits at slot 1 here just as in LinearRowBinding, but here it must be a
        // TextView or the cast fails during construction.
        super(rootView, (LinearLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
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

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
