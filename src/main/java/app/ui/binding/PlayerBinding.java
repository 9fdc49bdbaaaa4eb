/*
 * Binds a layout rooted at a FrameLayout and passes that root from slot 0 to CardBinding. One
 * id-tagged PlayerController fills slot 1 of the two-slot array and is cast but not stored. There
 * are no variables or observables, so executeBindings does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import co.torvotro.cinema.view.player.PlayerController;

public final class PlayerBinding extends CardBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131362837, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public PlayerBinding(View view) {
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private PlayerBinding(View view, Object[] bindings) {
        // Slot 0 serves both as the base's view argument and as the view whose tag is cleared
        // below.
        super(view, (FrameLayout) bindings[0]);
        // A view of the wrong type at slot 1 fails here with ClassCastException while the binding
        // is being built.
        PlayerController playerController = (PlayerController) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // mark dirty and schedule a rebind
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
