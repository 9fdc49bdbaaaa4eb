/*
 * Concrete binding for a Material card. mapBindings fills five slots, with slot 0 the
 * MaterialCardView root, and all five reach MaterialCardBaseBinding. The constructor clears the
 * root's layout tag, registers this binding on it, marks one binding pending and requests a
 * rebind. executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import co.torvotro.cinema.R;

public final class MaterialCardBinding extends MaterialCardBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.thumbnail_divider, 1);
        viewIdMap.put(R.id.switch_button_layout, 2);
        viewIdMap.put(R.id.thumb, 3);
        viewIdMap.put(R.id.label_title, 4);
    }

    public MaterialCardBinding(View view) {
        this(view, mapBindings(null, view, 5, null, viewIdMap));
    }

    private MaterialCardBinding(View view, Object[] objArray) {
        // Slot 3 (R.id.thumb) becomes divider, slot 1 (R.id.thumbnail_divider) becomes
        // contentLayout and slot 2 (R.id.switch_button_layout) becomes thumbnail. Each cast
        // therefore depends on that view's type in the layout.
        super(view, (MaterialCardView) objArray[0], (View) objArray[3], (ShapeableImageView) objArray[2], (MaterialTextView) objArray[4], (ConstraintLayout) objArray[1]);
        card.setTag(null);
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
