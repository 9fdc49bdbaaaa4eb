/*
 * Binds a layout whose root is a MaterialCardView and which binds no variables. The constructor
 * walks the view tree once through mapBindings, which puts each view whose id appears in
 * viewIdToIndex into a three-slot array. It then hands two image views to ImageCardBaseBinding,
 * tags the root and asks for a first rebind; that rebind only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;


public final class ImageCardBinding extends ImageCardBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362472, 1);
        viewIdToIndex.put(2131362446, 2);
    }

    public ImageCardBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIdToIndex));
    }

    private ImageCardBinding(View rootView, Object[] bindings) {
        // Slot 2 holds the view with id 2131362446 and slot 1 the one with id 2131362472; a view
        // of another type in either slot throws ClassCastException here.
        super(rootView, (ShapeableImageView) bindings[2], (ShapeableImageView) bindings[1]);
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
