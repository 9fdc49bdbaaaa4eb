/*
 * Maps a twenty-one-slot array from mapBindings and the static map onto BaseSettingsBinding's
 * fifteen views, casting each slot to the type the parent expects. Six slots (1, 3, 4, 6, 9 and
 * 10) are cast only to confirm their types, and slot 0 is the root coordinator. After construction
 * dirtyFlags is 1, so hasPendingBindings is true until invalidateAll sets it to 0. setVariable
 * accepts any id, and executeBindings does nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchSettingsBinding2 extends BaseSettingsBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131361911, 1);
        viewIds.put(2131363170, 2);
        viewIds.put(2131362826, 3);
        viewIds.put(2131362393, 4);
        viewIds.put(2131362391, 5);
        viewIds.put(2131362396, 6);
        viewIds.put(2131362394, 7);
        viewIds.put(2131362533, 8);
        viewIds.put(2131362549, 9);
        viewIds.put(2131362275, 10);
        viewIds.put(2131362274, 11);
        viewIds.put(2131362430, 12);
        viewIds.put(2131362429, 13);
        viewIds.put(2131363067, 14);
        viewIds.put(2131363066, 15);
        viewIds.put(2131362535, 16);
        viewIds.put(2131362433, 17);
        viewIds.put(2131362864, 18);
        viewIds.put(2131362863, 19);
        viewIds.put(2131362553, 20);
    }

    public SwitchSettingsBinding2(View view) {
        // The 21 slots are twenty entries from the map plus the root at 0.
        this(view, mapBindings(null, view, 21, null, viewIds));
    }

    private SwitchSettingsBinding2(View view, Object[] bindings) {
        // Argument order follows the parent, not the slots. The switches come from slots 11, 5, 7,
        // 13, 19 and 15, slots 8 and 16 are passed as plain Views, and the toolbar in slot 2 goes
        // last. Any change to the map means checking each index here.
        super(view, (CoordinatorLayout) bindings[0], (SwitchMaterial) bindings[11], (SwitchMaterial) bindings[5], (SwitchMaterial) bindings[7], (SwitchMaterial) bindings[13], (TextView) bindings[12], (TextView) bindings[17], (View) bindings[8], (View) bindings[16], (LoadingView) bindings[20], (SwitchMaterial) bindings[19], (TextView) bindings[18], (SwitchMaterial) bindings[15], (TextView) bindings[14], (ToolBarView) bindings[2]);
        // type-checked only, not kept
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        TextView textView = (TextView) bindings[10];
        TextView textView2 = (TextView) bindings[4];
        TextView textView3 = (TextView) bindings[6];
        TextView textView4 = (TextView) bindings[9];
        TextView textView5 = (TextView) bindings[3];
        // Clears the tag on the parent's coordinator view, then setRootTag records this binding on
        // the root.
        this.coordinator.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
