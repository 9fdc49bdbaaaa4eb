/*
 * Concrete binding for an edit form. mapBindings fills a 13-slot array from the inflated tree,
 * with slot 0 the ConstraintLayout root and slots 1 to 12 set by viewIdMap. Eight of those views
 * go to EditFormBaseBinding, and four more are only cast into locals. The constructor marks one
 * binding pending and requests a rebind, after which executeBindings clears the flag without
 * touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import co.torvotro.cinema.R;

public final class EditFormBinding extends EditFormBaseBinding {
    /**
     * Twelve ids map to slots 1 to 12, so the size 13 passed to mapBindings must stay one more
     * than the highest slot.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.edit_form, 1);
        viewIdMap.put(R.id.btn_bar, 2);
        viewIdMap.put(R.id.dialog_input, 3);
        viewIdMap.put(R.id.dialog_edit, 4);
        viewIdMap.put(R.id.error_layout, 5);
        viewIdMap.put(R.id.button, 6);
        viewIdMap.put(R.id.error_label, 7);
        viewIdMap.put(R.id.info_content, 8);
        viewIdMap.put(R.id.button_cancel, 9);
        viewIdMap.put(R.id.button_change, 10);
        viewIdMap.put(R.id.checked_txt, 11);
        viewIdMap.put(R.id.progress, 12);
    }

    public EditFormBinding(View view) {
        this(view, mapBindings(null, view, 13, null, viewIdMap));
    }

    private EditFormBinding(View view, Object[] objArray) {
        // Slot order is not constructor order. For example, slot 12 (R.id.progress) becomes
        // submitButton and slot 9 (R.id.button_cancel) becomes progressBar, so each cast must
        // match that view's type in the layout.
        super(view, (TextInputEditText) objArray[4], (ImageView) objArray[1], (MaterialButton) objArray[12], (ProgressBar) objArray[9], (LinearLayout) objArray[5], (TextView) objArray[7], (TextView) objArray[8], (TextView) objArray[6]);
        // These four casts check the types of slots 10, 3, 11 and 2 at construction time, but
        // their results are not stored in fields.
        LinearLayout buttonBar = (LinearLayout) objArray[10];
        TextInputLayout inputLayout = (TextInputLayout) objArray[3];
        MaterialButton confirmButton = (MaterialButton) objArray[11];
        TextView infoTxt = (TextView) objArray[2];
        ((ConstraintLayout) objArray[0]).setTag(null);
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
