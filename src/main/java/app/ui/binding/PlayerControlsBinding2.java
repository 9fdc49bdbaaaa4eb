/*
 * Binds a RelativeLayout-rooted layout with no variables to ImageGridBinding, using the same 21
 * view ids as PlayerControlsAltBinding but numbered in a different order. The constructor takes
 * nine of the 22 slots for the superclass, clears the root's tag, stores this binding there and
 * stays dirty until the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


public final class PlayerControlsBinding2 extends ImageGridBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362569, 1);
        viewIdToIndex.put(2131362570, 2);
        viewIdToIndex.put(2131363226, 3);
        viewIdToIndex.put(2131362162, 4);
        viewIdToIndex.put(2131362573, 5);
        viewIdToIndex.put(2131362575, 6);
        // Id 2131362571 is at slot 7 here, where PlayerControlsAltBinding has it at slot 2, so ids
        // 2131362570 through 2131362575 each sit one slot lower than in that class.
        viewIdToIndex.put(2131362571, 7);
        viewIdToIndex.put(2131362459, 8);
        viewIdToIndex.put(2131362458, 9);
        viewIdToIndex.put(2131362574, 10);
        viewIdToIndex.put(2131362858, 11);
        viewIdToIndex.put(2131362164, 12);
        viewIdToIndex.put(2131362572, 13);
        viewIdToIndex.put(2131362453, 14);
        viewIdToIndex.put(2131362454, 15);
        viewIdToIndex.put(2131362620, 16);
        viewIdToIndex.put(2131362623, 17);
        viewIdToIndex.put(2131362624, 18);
        viewIdToIndex.put(2131362625, 19);
        viewIdToIndex.put(2131362621, 20);
        viewIdToIndex.put(2131362622, 21);
    }

    public PlayerControlsBinding2(View rootView) {
        this(rootView, mapBindings(null, rootView, 22, null, viewIdToIndex));
    }

    private PlayerControlsBinding2(View rootView, Object[] bindings) {
        // Slot 3 (id 2131363226) feeds the final View argument; slots 9, 8, 13, 21 and 17 match
        // PlayerControlsAltBinding's because ids from slot 8 on are numbered the same in both
        // tables.
        super(rootView, (ImageView) bindings[4], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[2], (ImageView) bindings[13], (ImageView) bindings[5], (ImageView) bindings[21], (ImageView) bindings[17], (View) bindings[3]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // The constructor sets dirtyFlags to 1 under the lock before this call, so
        // hasPendingBindings reports true until executeBindings runs.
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
