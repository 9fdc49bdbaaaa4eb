/*
 * Looks up a root frame layout and two images by id, passes the images to the base class and
 * schedules one rebind. After that rebind runs, hasPendingBindings returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


public final class ImagePairBinding2 extends ImagePairBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362277, 1);
        sViewIds.put(2131362278, 2);
    }

    public long mDirtyFlags = -1L;

    public ImagePairBinding2(View root) {
        // Three slots: the root in slot 0, then the ids mapped to 1 and 2.
        this(root, mapBindings(null, root, 3, null, sViewIds));
    }

    private ImagePairBinding2(View root, Object[] os) {
        // The id mapped to 1 becomes leftImage and the one mapped to 2 becomes rightImage.
        super(root, (ImageView) os[1], (ImageView) os[2]);
        ((FrameLayout) os[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
