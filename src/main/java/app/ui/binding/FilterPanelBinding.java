/*
 * Concrete binding that collects the form's views with mapBindings into a six-slot array. Slot 0
 * is the LinearLayout root and slots 1 to 5 come from the ids in VIEW_IDS. Construction untags the
 * container, attaches the binding to the root view, sets dirtyFlags to 1 and requests a rebind.
 * hasPendingBindings then reports true until executeBindings resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class FilterPanelBinding extends FilterFormBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131363153, 1);
        viewIdsArray.put(2131362755, 2);
        viewIdsArray.put(2131362385, 3);
        viewIdsArray.put(2131362011, 4);
        viewIdsArray.put(2131362975, 5);
    }

    public long dirtyFlags = -1;

    public FilterPanelBinding(View view) {
        this(view, mapBindings(null, view, 6, null, VIEW_IDS));
    }

    private FilterPanelBinding(View view, Object[] objArr) {
        // Slots are reordered for the parent constructor: title 4, container 0, tagsLayout 3,
        // inputLayout 2, submitButton 5, secondaryInputLayout 1. These match the indexes assigned
        // in VIEW_IDS.
        super(view, (android.widget.TextView) objArr[4], (android.widget.LinearLayout) objArr[0], (com.google.android.flexbox.FlexboxLayout) objArr[3], (com.google.android.material.textfield.TextInputLayout) objArr[2], (com.google.android.material.button.MaterialButton) objArr[5], (com.google.android.material.textfield.TextInputLayout) objArr[1]);
        container.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The binding starts out pending and stays that way until executeBindings() clears the flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the pending binding flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
