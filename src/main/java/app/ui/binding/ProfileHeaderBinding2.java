/*
 * Maps five views of a LinearLayout profile header by id and passes them to
 * BaseProfileHeaderBinding in a fixed order. It then clears the root's tag, stores itself on the
 * root and runs one binding pass. It keeps no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.torvotro.cinema.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding2 extends BaseProfileHeaderBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 5 hold the mapped views, and slot 0 is the root LinearLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.profile_content_layout, 1);
        VIEW_IDS.put(R.id.profile_content_layout_1, 2);
        VIEW_IDS.put(R.id.profile_content_layout_5, 3);
        VIEW_IDS.put(R.id.profile_content_button, 4);
        VIEW_IDS.put(R.id.profile_content_layout_4, 5);
    }

    public ProfileHeaderBinding2(View root) {
        // 6 slots: five ids plus the root.
        this(root, mapBindings(null, root, 6, null, VIEW_IDS));
    }

    private ProfileHeaderBinding2(View root, Object[] bindings) {
        // Arguments follow the slot numbers. For example, avatarView gets bindings[1], the
        // profile_content_layout view, and actionButton gets bindings[4], the
        // profile_content_button view. A wrong type throws ClassCastException during construction.
        super(
            root,
            (MaterialButton) bindings[4],

            (TextView) bindings[3],

            (ImageView) bindings[5],

            (ShapeableImageView) bindings[1],
            (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        // Registers this binding on the root view, whose plain tag was just cleared.
        setRootTag(root);

        synchronized (this) {
            // Setting 1 makes hasPendingBindings true, so executePendingBindings below runs;
            // executeBindings is empty, so nothing changes.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0 without a rebind request, so hasPendingBindings turns false.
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
    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
