/*
 * Binds a MaterialCardView-rooted layout with no variables to ImagePairBinding: mapBindings fills
 * three slots, and the constructor passes two ShapeableImageViews, then tags the root with this
 * binding and requests a rebind that only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;


public final class PosterCardBinding extends ImagePairBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        // Shares id 2131362472 at slot 1 with ImageCardBinding, but slot 2 holds id 2131362445
        // where that class uses 2131362446.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362472, 1);
        viewIdToIndex.put(2131362445, 2);
    }

    public PosterCardBinding(View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIdToIndex));
    }

    private PosterCardBinding(View rootView, Object[] bindings) {
        // Slot 2 is passed first and slot 1 second; the cast fails during construction if either
        // view is not a ShapeableImageView.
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
