/*
 * Concrete binding for a text card. mapBindings fills five slots, with slot 0 the ConstraintLayout
 * root, and slots 1 to 4 reach TextCardBaseBinding. The constructor marks one binding pending and
 * requests a rebind, which executeBindings answers by clearing the flag without writing to any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import co.torvotro.cinema.R;

public final class TextCardBinding extends TextCardBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.no_crop_image, 1);
        viewIdMap.put(R.id.card_subtitle, 2);
        viewIdMap.put(R.id.card_title, 3);
        viewIdMap.put(R.id.action_button, 4);
    }

    public TextCardBinding(View view) {
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    private TextCardBinding(View view, Object[] objArray) {
        // Slot 4 (R.id.action_button) becomes actionButton, slot 1 the image, slot 3
        // (R.id.card_title) primaryLabel and slot 2 (R.id.card_subtitle) secondaryLabel. This
        // order, not viewIdMap order, decides which view lands in which field.
        super(view, (MaterialButton) objArray[4], (ShapeableImageView) objArray[1], (MaterialTextView) objArray[3], (MaterialTextView) objArray[2]);
        ((ConstraintLayout) objArray[0]).setTag(null);
        setRootTag(view);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Whether any dirty flags are still set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
