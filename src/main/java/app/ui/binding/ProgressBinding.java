/*
 * Finds five views of a LinearLayout by id and passes them, together with the root, to
 * BaseProgressBinding in a fixed order. It then clears the root's tag, registers itself on the
 * root and runs one binding pass; no variables are kept.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.torvotro.cinema.R;

public final class ProgressBinding extends BaseProgressBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 5 for the mapped views; slot 0 is the root LinearLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cancel_button, 1);
        VIEW_IDS.put(R.id.rating, 2);
        VIEW_IDS.put(R.id.message, 3);
        VIEW_IDS.put(R.id.save_button, 4);
        VIEW_IDS.put(R.id.progress_bar, 5);
    }

    public ProgressBinding(View root) {
        // 6 slots: five ids plus the root.
        this(root, mapBindings(null, root, 6, null, VIEW_IDS));
    }

    private ProgressBinding(View root, Object[] bindings) {
        // Arguments follow the slot numbers. For example, titleView gets bindings[4], the
        // save_button view, and countView gets bindings[2], the rating view; container gets
        // bindings[0], the root.
        super(
            root,
            (TextView) bindings[4],
            (ImageView) bindings[1],
            (LinearLayout) bindings[0],
            (TextView) bindings[3],
            (ProgressBar) bindings[5],
            (TextView) bindings[2]
        );
        // container is the root, so this clears its layout tag before setRootTag stores the
        // binding there.
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 1 makes the following executePendingBindings call take a pass; executeBindings is
            // empty, so views stay as they are.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0 with no rebind request, so hasPendingBindings reports false.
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
