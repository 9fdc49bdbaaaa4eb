/*
 * Binds a layout with a button, a toggle group, an image, two text views, a progress bar and a
 * text input to ToggleInputBinding. mapBindings fills eleven slots, the private constructor casts
 * seven of them into the superclass, and one executePendingBindings call clears the start-up dirty
 * flag. No variables or observed fields are declared, so after construction the flag stays zero
 * and the class acts as a typed view holder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleBinding extends ToggleInputBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;
    
    /**
     * Nonzero reads as pending; only executeBindings resets it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        // Indices 1 to 10 map ids to slots; slot 0 comes from the tagged view.
        sViewIds.put(2131362157, 1);
        sViewIds.put(2131363157, 2);
        sViewIds.put(2131362723, 3);
        sViewIds.put(2131362199, 4);
        sViewIds.put(2131363238, 5);
        sViewIds.put(2131362104, 6);
        sViewIds.put(2131362102, 7);
        sViewIds.put(2131362103, 8);
        sViewIds.put(2131362099, 9);
        sViewIds.put(2131362554, 10);
    }

    public ToggleBinding(View root) {
        // Eleven slots: slot 0 plus the ten indices from sViewIds.
        this(root, mapBindings(null, root, 11, null, sViewIds));
    }

    private ToggleBinding(View root, Object[] boundValues) {
        // The two TextViews come from slots 4 and 2, in that order. If the layout ever puts a
        // different view type under one of these ids, the cast throws ClassCastException.
        super(root,
              (MaterialButton) boundValues[9],
              (MaterialButtonToggleGroup) boundValues[6],
              (ImageView) boundValues[1],
              (TextView) boundValues[4],
              (ProgressBar) boundValues[10],
              (EditText) boundValues[3],
              (TextView) boundValues[2]);
        ((ConstraintLayout) boundValues[0]).setTag((Object) null);
        // Runs after the slot-0 tag is cleared, keeping the binding tag if slot 0 is root.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        // Runs executeBindings once since the flag is 1.
        executePendingBindings();
    }

    @Override public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
