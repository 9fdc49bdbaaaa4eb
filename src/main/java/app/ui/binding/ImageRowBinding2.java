/*
 * Binds a LinearLayout-rooted layout with no variables to ImageContainerBinding: mapBindings fills
 * three slots from viewIdToIndex, and the constructor passes the image view in slot 2 and the root
 * in slot 0, then marks the binding dirty and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;


public final class ImageRowBinding2 extends ImageContainerBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362512, 1);
        viewIdToIndex.put(2131362022, 2);
    }

    public ImageRowBinding2(View rootView) {
        this(rootView, mapBindings(null, rootView, 3, null, viewIdToIndex));
    }

    private ImageRowBinding2(View rootView, Object[] bindings) {
        super(rootView, (ImageView) bindings[2], (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((LinearLayout) this.container).setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            // Starting at 1 keeps hasPendingBindings true until the scheduled rebind runs
            // executeBindings, which sets the flag back to 0 under the same lock.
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
