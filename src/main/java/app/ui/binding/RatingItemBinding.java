/*
 * Maps a 13-slot layout onto GridImagesBindingBase: the top ConstraintLayout, ten ImageView slots
 * and two TextView slots. mapBindings fills slots 1 to 12 from sViewsWithIds. The private
 * constructor passes every slot by position, clears a tag and registers the binding on root. It
 * then sets mDirtyFlags to 1 and runs the empty executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RatingItemBinding extends GridImagesBindingBase {

    /**
     * Maps twelve ids to slots 1 to 12. Slot 0 is the top ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362809, 1);
        sViewsWithIds.put(2131363153, 2);
        sViewsWithIds.put(2131362088, 3);
        sViewsWithIds.put(2131362090, 4);
        sViewsWithIds.put(2131362091, 5);
        sViewsWithIds.put(2131362092, 6);
        sViewsWithIds.put(2131362093, 7);
        sViewsWithIds.put(2131362094, 8);
        sViewsWithIds.put(2131362095, 9);
        sViewsWithIds.put(2131362096, 10);
        sViewsWithIds.put(2131362097, 11);
        sViewsWithIds.put(2131362089, 12);
    }

    public long mDirtyFlags = -1L;

    public RatingItemBinding(View root) {
        // Size 13 is one past the highest slot, 12, in sViewsWithIds.
        this(root, mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private RatingItemBinding(View root, Object[] bindings) {
        // Image slots go 3, 12, then 4 through 11, so slot 12 is the second image argument, not
        // the last. The two TextView slots, 1 and 2, come at the end.
        super(root, (ConstraintLayout) bindings[0], (ImageView) bindings[3],
                (ImageView) bindings[12], (ImageView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10],
                (ImageView) bindings[11], (TextView) bindings[1], (TextView) bindings[2]
        );
        // Reads the field this.root, not the constructor parameter, and clears that view's tag.
        this.root.setTag(null);
        // Stores this binding on the parameter root so it can be found from the view.
        setRootTag(root);
        // Takes the same lock as hasPendingBindings and invalidateAll.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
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
     * Clears the flag only. No views change.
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
