/*
 * Maps four action views of a LinearLayout by id and passes them, along with the root, to
 * MaterialButtonsBinding. It then clears the root's tag, registers itself on the root and runs one
 * binding pass; no variables are held.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;

public final class ItemActionsBinding extends MaterialButtonsBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 4 for the mapped views; slot 0 is the root LinearLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.share_button, 1);
        VIEW_IDS.put(R.id.details_button, 2);
        VIEW_IDS.put(R.id.item_lists_button, 3);
        VIEW_IDS.put(R.id.remove_button, 4);
    }

    public ItemActionsBinding(View root) {
        // 5 slots: four ids plus the root.
        this(root, mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private ItemActionsBinding(View root, Object[] bindings) {
        // The arguments follow the slot numbers: bindings[1], the share_button view, is passed as
        // an ImageView, and bindings[2], the details_button view, as the first MaterialButton.
        super(
            root,
            (LinearLayout) bindings[0],
            (MaterialButton) bindings[2],
            (MaterialButton) bindings[3],
            (ImageView) bindings[1],
            (MaterialButton) bindings[4]);
        // rootLayout comes from the superclass; clearing its tag before setRootTag leaves the
        // binding as the only thing stored on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Setting 1 makes the following executePendingBindings call take a pass; that pass
            // changes nothing, since executeBindings is empty.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flag with no rebind request, so hasPendingBindings becomes false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
