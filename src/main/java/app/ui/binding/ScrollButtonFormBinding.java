/*
 * Concrete binding for a scrolling form with one Button, a bar, two input layouts and three
 * MaterialButtons. mapBindings fills eight slots, with slot 0 the ScrollView root, and slots 1 to
 * 7 go to ButtonFormBaseBinding. The constructor marks one binding pending and requests a rebind,
 * which executeBindings answers by clearing the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import co.torvotro.cinema.R;

public final class ScrollButtonFormBinding extends ButtonFormBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.action_bar, 1);
        viewIdMap.put(R.id.button_form, 2);
        viewIdMap.put(R.id.input_layout, 3);
        viewIdMap.put(R.id.second_button, 4);
        viewIdMap.put(R.id.secondary_button, 5);
        viewIdMap.put(R.id.second_edit, 6);
        viewIdMap.put(R.id.third_button, 7);
    }

    public ScrollButtonFormBinding(View view) {
        // The size 8 is one more than the highest slot in viewIdMap, because slot 0 is reserved
        // for the root.
        this(view, mapBindings(null, view, 8, null, viewIdMap));
    }

    private ScrollButtonFormBinding(View view, Object[] objArray) {
        // Slots are reordered: slot 6 (R.id.second_edit) becomes firstButton, slot 5
        // (R.id.secondary_button) becomes secondButton, and slot 4 (R.id.second_button) becomes
        // secondInputLayout. Each view's layout type must match its cast.
        super(view, (Button) objArray[1], (LinearLayout) objArray[2], (TextInputLayout) objArray[3], (MaterialButton) objArray[6], (MaterialButton) objArray[5], (TextInputLayout) objArray[4], (MaterialButton) objArray[7]);
        ((ScrollView) objArray[0]).setTag(null);
        setRootTag(view);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Whether any dirty flags are still set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
