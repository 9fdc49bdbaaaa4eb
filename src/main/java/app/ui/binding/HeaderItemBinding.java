/*
 * Binds the header layout: mapBindings resolves four slots, the private constructor casts them
 * into HeaderBaseBinding's fields, and one executePendingBindings call clears the start-up dirty
 * flag. No variables or observed fields exist, so nothing sets the flag again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class HeaderItemBinding extends HeaderBaseBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;
    
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131362467, 1);
        sViewIds.put(2131362466, 2);
        sViewIds.put(2131363121, 3);
    }

    public HeaderItemBinding(View root) {
        // Four slots: slot 0 from the view tag, slots 1 to 3 from sViewIds.
        this(root, mapBindings(null, root, 4, null, sViewIds));
    }

    private HeaderItemBinding(View root, Object[] boundValues) {
        // The root field takes slot 0; end takes slot 2 and icon slot 1, the reverse of their
        // parameter order.
        super(root,
              (ConstraintLayout) boundValues[0],
              (ImageView) boundValues[2],
              (ImageView) boundValues[1],
              (MaterialTextView) boundValues[3]);
        // Clears the slot-0 tag before setRootTag, so if that view is the root view, the binding
        // tag set next is kept.
        super.root.setTag((Object) null);
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        // Runs executeBindings once because the flag is 1, leaving no pending bindings.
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
