/*
 * Binds a RelativeLayout-rooted layout with no variables to ImageGridBinding. mapBindings places
 * the views whose ids appear in viewIdToIndex into 22 slots. The constructor passes eight
 * ImageViews and one plain View from those slots, clears the root's tag, stores this binding as
 * the tag and schedules a rebind that only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


public final class PlayerControlsAltBinding extends ImageGridBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362569, 1);
        viewIdToIndex.put(2131362571, 2);
        viewIdToIndex.put(2131362570, 3);
        viewIdToIndex.put(2131363226, 4);
        viewIdToIndex.put(2131362162, 5);
        viewIdToIndex.put(2131362573, 6);
        viewIdToIndex.put(2131362575, 7);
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

    public PlayerControlsAltBinding(View rootView) {
        // 22 is one more than the highest index in the table, 21, so adding an id means raising
        // it.
        this(rootView, mapBindings(null, rootView, 22, null, viewIdToIndex));
    }

    private PlayerControlsAltBinding(View rootView, Object[] bindings) {
        // Uses the same ids as PlayerControlsBinding2 but a different slot order, so each argument
        // still reaches the same view: id 2131362162 sits at slot 5 here and at 4 there, and id
        // 2131362570 sits at slot 3 here and at 2 there.
        super(rootView, (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[13], (ImageView) bindings[6], (ImageView) bindings[21], (ImageView) bindings[17], (View) bindings[4]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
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
