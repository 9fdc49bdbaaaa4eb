/*
 * Maps a settings row with two switches onto SwitchRowBinding. mapBindings fills seven slots from
 * root using sViewsWithIds. The private constructor passes slots 2, 4, 6, 5 and 1 and casts slot 3
 * to TextView without keeping it. It clears the tag on the outer ConstraintLayout in slot 0 and
 * sets mDirtyFlags to 1 before calling the empty executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchSettingsBinding extends SwitchRowBinding {

    /**
     * Maps six ids to slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363153, 1);
        sViewsWithIds.put(2131362070, 2);
        sViewsWithIds.put(2131362265, 3);
        sViewsWithIds.put(2131362264, 4);
        sViewsWithIds.put(2131362978, 5);
        sViewsWithIds.put(2131362977, 6);
    }

    public long mDirtyFlags = -1L;

    public SwitchSettingsBinding(View root) {
        // Size 7 is one past the highest slot, 6.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private SwitchSettingsBinding(View root, Object[] bindings) {
        // Slot 2, not slot 0, becomes rootLayout. rootLayout is therefore a different
        // ConstraintLayout from the one whose tag is cleared below.
        super(root,
                (ConstraintLayout) bindings[2], // rootLayout
                (SwitchMaterial) bindings[4], // primarySwitch
                (SwitchMaterial) bindings[6], // secondarySwitch
                (TextView) bindings[5], // titleView
                (TextView) bindings[1] // subtitleView
        );
        // Views without a field are still type-checked
        final TextView switchLabel = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be found from the view.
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
     * Writes 0 under the lock. Nothing is rebound.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override protected void executeBindings() {}
    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
