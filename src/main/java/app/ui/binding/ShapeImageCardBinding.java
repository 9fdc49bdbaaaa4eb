/*
 * Concrete binding for an avatar card. mapBindings fills four slots: slot 0 is the
 * ConstraintLayout root, and slots 1 to 3 are the avatar, name and detail views, which go to
 * ShapeImageBaseBinding in that order. The constructor then marks one binding pending and requests
 * a rebind. executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import co.torvotro.cinema.R;

public final class ShapeImageCardBinding extends ShapeImageBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.avatar, 1);
        viewIdMap.put(R.id.name_label, 2);
        viewIdMap.put(R.id.detail_label, 3);
    }

    public ShapeImageCardBinding(View view) {
        this(view, mapBindings(null, view, 4, null, viewIdMap));
    }

    private ShapeImageCardBinding(View view, Object[] objArray) {
        super(view, (ShapeableImageView) objArray[1], (TextView) objArray[2], (TextView) objArray[3]);
        ((ConstraintLayout) objArray[0]).setTag(null);
        // The root's layout marker is cleared just before this call, and the root itself is not
        // kept in a field. Only this binding is stored on it.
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
