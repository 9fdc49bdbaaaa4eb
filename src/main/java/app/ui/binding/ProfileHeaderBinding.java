/*
 * Concrete binding that maps a nine-slot view array through VIEW_IDS. It passes four views to
 * CoordinatorBaseBinding: the CoordinatorLayout in slot 0, an ImageView from slot 6, a
 * MaterialButton from slot 8 and an ImageView from slot 2. Construction attaches the binding to
 * the root view, sets dirtyFlags to 1 and requests a rebind. executeBindings clears the flag under
 * the same lock hasPendingBindings takes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ProfileHeaderBinding extends CoordinatorBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131362070, 1);
        viewIdsArray.put(2131363008, 2);
        viewIdsArray.put(2131363158, 3);
        viewIdsArray.put(2131362614, 4);
        viewIdsArray.put(2131362721, 5);
        viewIdsArray.put(2131362719, 6);
        viewIdsArray.put(2131362720, 7);
        viewIdsArray.put(2131362775, 8);
    }


    public long dirtyFlags = -1;

    public ProfileHeaderBinding(View view) {
        // Nine slots are the root at index 0 plus the eight ids in VIEW_IDS.
        this(view, mapBindings(null, view, 9, null, VIEW_IDS));
    }

    private ProfileHeaderBinding(View view, Object[] objArr) {
        super(view, (androidx.coordinatorlayout.widget.CoordinatorLayout) objArr[0], (android.widget.ImageView) objArr[6], (com.google.android.material.button.MaterialButton) objArr[8], (android.widget.ImageView) objArr[2]);
        // Clears the tag of coordinator before setRootTag attaches this binding to the root view.
        coordinator.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The flag is set under the same lock that executeBindings() and hasPendingBindings() use, so hasPendingBindings() reports pending
            // work until executeBindings() clears it.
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
