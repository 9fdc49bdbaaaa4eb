/*
 * Binds a LinearLayout-rooted layout with no variables to SplitPanelBinding. The constructor finds
 * views once with mapBindings and viewIdToIndex, hands the root in slot 0 and the view in slot 2
 * to the superclass, stores this binding as the root's tag and schedules a first rebind, which
 * only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;


public final class LinearRowBinding extends SplitPanelBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363155, 1);
        viewIdToIndex.put(2131363023, 2);
    }

    public LinearRowBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIdToIndex));
    }

    private LinearRowBinding(View rootView, Object[] bindings) {
        // If the layout has no view with id 2131363023, slot 2 stays null and the superclass
        // receives null for it.
        super(rootView, (LinearLayout) bindings[0], (LinearLayout) bindings[2]);
        this.dirtyFlags = -1L;
        // leftPanel is the root view here, so this clears the root's tag.
        leftPanel.setTag(null);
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
