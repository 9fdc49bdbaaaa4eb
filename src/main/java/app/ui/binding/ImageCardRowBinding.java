/*
 * Concrete binding for an image row. It resolves six slots through mapBindings and passes the
 * ConstraintLayout root, two ImageViews and a plain View to ImageCardBinding2. The constructor
 * then marks one binding pending and requests a rebind. executeBindings just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.R;

public final class ImageCardRowBinding extends ImageCardBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.video, 2);
        viewIdMap.put(R.id.thumbnail, 3);
        viewIdMap.put(R.id.secondary_label, 4);
        viewIdMap.put(R.id.primary_label, 5);
    }

    public ImageCardRowBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private ImageCardRowBinding(View view, Object[] objArray) {
        // Slot 3 (R.id.thumbnail) and slot 1 (R.id.icon) are cast to ImageView. Slot 2
        // (R.id.video) is passed as a plain View, so its layout type is not constrained here.
        super(view, (ConstraintLayout) objArray[0], (ImageView) objArray[3], (View) objArray[2], (ImageView) objArray[1]);
        TextView primaryTxt = (TextView) objArray[5];
        TextView secondaryTxt = (TextView) objArray[4];
        rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later. The
        // tag cleared just above is the layout marker that mapBindings used.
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
