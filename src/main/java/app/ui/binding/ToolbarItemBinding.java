/*
 * Binds the toolbar layout: mapBindings fills six slots, the private constructor casts three of
 * them into ToolbarBaseBinding's fields, clears the LinearLayout's tag, tags root with the binding
 * and runs one binding pass. No variables or observed fields exist, so the dirty flag stays zero
 * afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.button.MaterialButton;

public final class ToolbarItemBinding extends ToolbarBaseBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;
    
    /**
     * Nonzero means pending; only executeBindings sets it to zero.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131363170, 1);
        sViewIds.put(2131362282, 2);
        sViewIds.put(2131362283, 3);
        sViewIds.put(2131362280, 4);
        sViewIds.put(2131362281, 5);
    }

    public ToolbarItemBinding(View root) {
        // Six slots: slot 0 from the view tag and slots 1 to 5 from sViewIds.
        this(root, mapBindings(null, root, 6, null, sViewIds));
    }

    private ToolbarItemBinding(View root, Object[] boundValues) {
        // button is slot 5, imageView slot 2 and toolbarView slot 1; the casts throw
        // ClassCastException if the inflated views differ in type.
        super(root,
              (MaterialButton) boundValues[5],
              (ImageView) boundValues[2],
              (ToolBarView) boundValues[1]);
        ((LinearLayout) boundValues[0]).setTag((Object) null);
        // Runs after the tag clear, so the binding tag on root is kept if slot 0 is root.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        // With the flag at 1, executeBindings runs once and leaves it at zero.
        executePendingBindings();
    }

    @Override public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
