/*
 * Concrete binding for a row with an icon, a reorder image and three text views. mapBindings fills
 * six slots, with slot 0 the LinearLayout root. Three views reach ImageRowBaseBinding, and the
 * text views are only cast into locals. The constructor marks one binding pending and requests a
 * rebind, which executeBindings answers by clearing the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.torvotro.cinema.R;

public final class ImageTextRowBinding extends ImageRowBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.secondary_label, 2);
        viewIdMap.put(R.id.primary_label, 3);
        viewIdMap.put(R.id.reorder, 4);
        viewIdMap.put(R.id.extra_label, 5);
    }

    public ImageTextRowBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private ImageTextRowBinding(View view, Object[] objArray) {
        // Slot 4 (R.id.reorder) becomes badge. The root in slot 0 becomes container, which the
        // following lines untag and then register as the binding root.
        super(view, (LinearLayout) objArray[0], (ImageView) objArray[1], (ImageView) objArray[4]);
        TextView primaryTxt = (TextView) objArray[3];
        TextView secondaryTxt = (TextView) objArray[5];
        TextView captionTxt = (TextView) objArray[2];
        container.setTag(null);
        setRootTag(view);

        // Marking one binding dirty keeps hasPendingBindings true until the scheduled
        // executeBindings runs.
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
