/*
 * Concrete binding that finds its views through mapBindings and hands them to
 * ScrollFormBaseBinding. Slot 0 is the ScrollView root, and slots 1 to 4 follow viewIdMap. The
 * constructor marks one binding pending and requests a rebind. executeBindings then only clears
 * that flag, since it writes nothing to any view.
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

public final class ButtonFormBinding extends ScrollFormBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.button_form, 1);
        viewIdMap.put(R.id.action_bar, 2);
        viewIdMap.put(R.id.input_layout, 3);
        viewIdMap.put(R.id.primary_button, 4);
    }

    public ButtonFormBinding(View view) {
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    private ButtonFormBinding(View view, Object[] objArray) {
        // Slot 2 (R.id.action_bar) is cast to Button and slot 1 (R.id.button_form) to
        // LinearLayout, so each cast must match that view's type in the layout, or construction
        // throws ClassCastException.
        super(view, (Button) objArray[2], (LinearLayout) objArray[1], (TextInputLayout) objArray[3], (MaterialButton) objArray[4]);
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

    /**
     * invalidateAll leaves dirtyFlags unchanged, so after the first executeBindings
     * hasPendingBindings stays false. setVariable stores nothing for any id.
     */
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
