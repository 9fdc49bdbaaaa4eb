/*
 * Builds an eighteen-slot array with mapBindings and the static map, then hands fifteen of the
 * slots to DetailBinding2 in the parent's argument order. Slots 16 and 3 are cast only to check
 * their types. Slot 0, the root NestedScrollView, has its tag cleared. The constructor leaves
 * dirtyFlags at 1, so hasPendingBindings reports true until invalidateAll sets it to 0. Since
 * executeBindings is empty, a rebind never updates a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailBinding extends DetailBinding2 {

    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds2 = new SparseIntArray();
        viewIds = viewIds2;
        viewIds2.put(2131362157, 1);
        viewIds.put(2131361928, 2);
        viewIds.put(2131362724, 3);
        viewIds.put(2131362725, 4);
        viewIds.put(2131361935, 5);
        viewIds.put(2131363215, 6);
        viewIds.put(2131362554, 7);
        viewIds.put(2131362131, 8);
        viewIds.put(2131362392, 9);
        viewIds.put(2131362395, 10);
        viewIds.put(2131361949, 11);
        viewIds.put(2131362390, 12);
        viewIds.put(2131363227, 13);
        viewIds.put(2131362888, 14);
        viewIds.put(2131362197, 15);
        viewIds.put(2131362199, 16);
        viewIds.put(2131362910, 17);
    }

    public ItemDetailBinding(View view) {
        // The 18 slots are seventeen mapped entries plus the root in slot 0.
        this(view, mapBindings(null, view, 18, null, viewIds));
    }

    private ItemDetailBinding(View view, Object[] bindings) {
        // Slot order and field order differ: slot 1 becomes short_image, slot 2 becomes image and
        // slot 5 becomes image2. Slots 8 and 15 are the two LinearLayouts, actions and tabs.
        super(view, (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[11], (LinearLayout) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[15], (MaterialButton) bindings[12], (TextView) bindings[9], (TextView) bindings[10], (ProgressBar) bindings[7], (TextView) bindings[4], (MaterialButton) bindings[14], (MaterialButton) bindings[17], (TextView) bindings[6], (MaterialButton) bindings[13]);
        // type-checked only, not kept
        TextView textView = (TextView) bindings[16];
        LinearLayout linearLayout = (LinearLayout) bindings[3];
        ((NestedScrollView) bindings[0]).setTag((Object) null);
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
