/*
 * Concrete binding that maps an eighteen-slot view array through VIEW_IDS and passes seventeen of
 * its views to SettingsScreenBinding, starting with the CoordinatorLayout root in slot 0.
 * Construction clears the root's tag, attaches the binding to the root view, sets dirtyFlags to 1
 * and requests a rebind. executeBindings clears the flag under the lock hasPendingBindings also
 * takes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class SettingsListBinding extends SettingsScreenBinding {
    /**
     * Seventeen ids map to slots 1 to 17. With the root in slot 0, that gives the 18 slots passed
     * to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131361911, 1);
        viewIdsArray.put(2131363170, 2);
        viewIdsArray.put(2131362851, 3);
        viewIdsArray.put(2131362852, 4);
        viewIdsArray.put(2131362513, 5);
        viewIdsArray.put(2131362514, 6);
        viewIdsArray.put(2131362830, 7);
        viewIdsArray.put(2131362320, 8);
        viewIdsArray.put(2131362357, 9);
        viewIdsArray.put(2131362534, 10);
        viewIdsArray.put(2131362262, 11);
        viewIdsArray.put(2131362266, 12);
        viewIdsArray.put(2131362264, 13);
        viewIdsArray.put(2131362535, 14);
        viewIdsArray.put(2131362559, 15);
        viewIdsArray.put(2131362560, 16);
        viewIdsArray.put(2131363216, 17);
    }

    public long dirtyFlags = -1;

    public SettingsListBinding(View view) {
        this(view, mapBindings(null, view, 18, null, VIEW_IDS));
    }

    private SettingsListBinding(View view, Object[] objArr) {
        // Slot order for the parent: root 0, navIcon 11, toggle 13, titleText 12, helpIcon 8,
        // subtitleText 9, infoIcon 5, infoText 6, topDivider 10, bottomDivider 14, avatar 15,
        // nameText 16, emailText 7, editIcon 3, actionText 4, toolBar 2, footerText 17.
        super(view, (androidx.coordinatorlayout.widget.CoordinatorLayout) objArr[0], (android.widget.ImageView) objArr[11], (com.google.android.material.switchmaterial.SwitchMaterial) objArr[13], (android.widget.TextView) objArr[12], (android.widget.ImageView) objArr[8], (android.widget.TextView) objArr[9], (android.widget.ImageView) objArr[5], (android.widget.TextView) objArr[6], (android.view.View) objArr[10], (android.view.View) objArr[14], (android.widget.ImageView) objArr[15], (android.widget.TextView) objArr[16], (android.widget.TextView) objArr[7], (android.widget.ImageView) objArr[3], (android.widget.TextView) objArr[4], (co.torvotro.cinema.view.cards.ToolBarView) objArr[2], (android.widget.TextView) objArr[17]);
        AppBarLayout appBarLayout = (com.google.android.material.appbar.AppBarLayout) objArr[1];
        // root is the slot-0 CoordinatorLayout handed to the parent, so this untags the layout
        // root before setRootTag stores the binding on it.
        root.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The binding stays pending until executeBindings().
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
