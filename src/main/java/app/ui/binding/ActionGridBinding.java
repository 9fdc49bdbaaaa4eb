/*
 * Connects the views of one layout to the fields of ActionRowBinding. The public constructor has
 * mapBindings search root for the ids listed in sViewsWithIds and fill an 11-slot array. The
 * private constructor casts chosen slots into the superclass fields, marks the binding dirty and
 * calls executeBindings, which does nothing. mDirtyFlags, always read and written under a lock on
 * this, is the state that hasPendingBindings and invalidateAll share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

public final class ActionGridBinding extends ActionRowBinding {

    /**
     * Pairs each id key with a slot in the bindings array, covering slots 1 to 10. Slot 0 has no
     * key and is read below as the top ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362287, 1);
        sViewsWithIds.put(2131362290, 2);
        sViewsWithIds.put(2131362286, 3);
        sViewsWithIds.put(2131362294, 4);
        sViewsWithIds.put(2131362291, 5);
        sViewsWithIds.put(2131362288, 6);
        sViewsWithIds.put(2131362285, 7);
        sViewsWithIds.put(2131362293, 8);
        sViewsWithIds.put(2131362292, 9);
        sViewsWithIds.put(2131362284, 10);
    }

    /**
     * The -1 initializer is replaced by 1 later in the constructor and by 0 in invalidateAll. Any
     * nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1L;

    public ActionGridBinding(View root) {
        // Size 11 covers slots 0 through 10. A view whose id is not found leaves its slot null,
        // and that null passes through the casts into the field.
        this(root, mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private ActionGridBinding(View root, Object[] bindings) {
        super(root,
                (ImageButton) bindings[10], // buttonPrimary
                (FlexboxLayout) bindings[7], // tagsLayout
                (TextView) bindings[3], // titleView
                (TextView) bindings[1], // subtitleView
                (TextView) bindings[6], // captionView
                (ImageButton) bindings[5], // buttonSecondary
                (FlexboxLayout) bindings[9], // chipsLayout
                (ImageView) bindings[4] // iconView
        );
        // Views without a field are still type-checked
        final LinearLayout rowLayout = (LinearLayout) bindings[2];
        final LinearLayout endLayout = (LinearLayout) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be found again from that view.
        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();
    }

    /**
     * Returns true from the end of construction until invalidateAll stores 0.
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
     * Only writes 0, so hasPendingBindings returns false afterwards. No view is rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override protected void executeBindings() {}
    /**
     * Returns true for every variable id and keeps no value.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
