/*
 * Concrete binding that maps a ConstraintLayout-rooted layout into a five-slot array through
 * VIEW_IDS and passes four of those views to InfoRowBinding2. The root in slot 0 is only untagged,
 * not stored. dirtyFlags is set to 1 at construction, reset by executeBindings and read by
 * hasPendingBindings, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class InfoRowCompactBinding extends InfoRowBinding2 {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131362843, 1);
        viewIdsArray.put(2131363153, 2);
        viewIdsArray.put(2131362412, 3);
        viewIdsArray.put(2131362528, 4);
    }

    /**
     * The initializer runs before the constructor body, so the value is -1 only until the body
     * sets it to 1.
     */
    public long dirtyFlags = -1;

    public InfoRowCompactBinding(View view) {
        this(view, mapBindings(null, view, 5, null, VIEW_IDS));
    }

    private InfoRowCompactBinding(View view, Object[] objArr) {
        // primaryText comes from slot 3, secondaryText from slot 4, iconImage from slot 1 and
        // tertiaryText from slot 2.
        super(view, (android.widget.TextView) objArr[3], (android.widget.TextView) objArr[4], (android.widget.ImageView) objArr[1], (android.widget.TextView) objArr[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Pending until executeBindings() clears the flag.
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
