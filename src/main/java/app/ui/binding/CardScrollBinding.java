/*
 * Binds a layout rooted at a CardView. Four id-tagged children are mapped into a five-slot array,
 * and the image and title text are passed to ImageTitleBinding. The content layout and scroll view
 * are cast from their slots but not stored on the binding. With no variables or observables,
 * executeBindings does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardScrollBinding extends ImageTitleBinding {
    public long mDirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds.put(2131362070, 1);
        sViewsWithIds.put(2131362087, 2);
        sViewsWithIds.put(2131362954, 3);
        sViewsWithIds.put(2131362809, 4);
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

    public CardScrollBinding(View view) {
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private CardScrollBinding(View view, Object[] bindings) {
        // Slot 2 becomes the image and slot 4 the title. Slots 1 and 3 are read only into the
        // locals below.
        super(view, (ImageView) bindings[2], (TextView) bindings[4]);
        // A view of the wrong type at slot 1 or 3 throws ClassCastException here, while the
        // binding is being built.
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
        ScrollView scrollView = (ScrollView) bindings[3];
        ((CardView) bindings[0]).setTag(null);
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
