/*
 * Looks up an icon, an image and two text views under a ConstraintLayout root, passes them to the
 * base class and schedules one rebind. mDirtyFlags holds the pending state until executeBindings
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ImageTextItemBinding extends ImageTextItemBindingBase {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131362463, 1);
        sViewIds.put(2131363157, 2);
        sViewIds.put(2131363061, 3);
        sViewIds.put(2131361913, 4);
    }

    public long mDirtyFlags = -1L;

    public ImageTextItemBinding(View root) {
        // Five slots: the root in slot 0 plus the four mapped ids.
        this(root, mapBindings(null, root, 5, null, sViewIds));
    }

    private ImageTextItemBinding(View root, Object[] os) {
        // Traced from the map, the id mapped to 4 becomes icon, 1 becomes image, 3 becomes
        // primaryText and 2 becomes secondaryText.
        super(root, (ImageView) os[4], (ConstraintLayout) os[0], (ImageView) os[1], (TextView) os[3], (TextView) os[2]);
        // root here is the base field set from slot 0, so it is only usable after the super call.
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Runs executeBindings later, and the dirty bit set just before it stays until then.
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
