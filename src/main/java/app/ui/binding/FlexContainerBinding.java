/*
 * Finds the single flexbox view of a small layout and hands it to FlexRowBinding. mapBindings
 * fills a 2-slot array. Slot 0 is the top LinearLayout, whose tag is cleared, and slot 1 comes
 * from the one pair in sViewsWithIds. The constructor then sets mDirtyFlags to 1 and calls the
 * empty executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexContainerBinding extends FlexRowBinding {


    /**
     * Holds one pair, which puts the flexbox view in slot 1.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362336, 1);
    }

    public long mDirtyFlags = -1L;

    public FlexContainerBinding(View root) {
        // Size 2 holds slots 0 and 1. A missing flexbox view leaves tagsLayout null.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private FlexContainerBinding(View root, Object[] bindings) {
        super(root,
                (FlexboxLayout) bindings[1] // tagsLayout
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on root for later lookup from the view.
        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();
    }

    /**
     * True from construction until invalidateAll stores 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores 0, after which hasPendingBindings returns false.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
