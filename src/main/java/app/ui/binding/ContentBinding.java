/*
 * Binds the content layout to ContentBaseBinding. mapBindings fills a 22-slot array from view tags
 * and the id table, the private constructor casts the chosen slots into the base fields, and a
 * single executePendingBindings call clears the initial dirty flag. The binding declares no
 * variables, so after construction it serves only as a typed holder of views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ContentBinding extends ContentBaseBinding {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;
    
    /**
     * Holds -1 before the constructor body runs; nonzero means pending, and executeBindings is the
     * only place it returns to zero.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        // Each id maps to a slot from 1 to 21; slot 0 is filled by mapBindings from the view's own
        // tag.
        sViewIds.put(2131362157, 1);
        sViewIds.put(2131363157, 2);
        sViewIds.put(2131362994, 3);
        sViewIds.put(2131362195, 4);
        sViewIds.put(2131361806, 5);
        sViewIds.put(2131363238, 6);
        sViewIds.put(2131363244, 7);
        sViewIds.put(2131363242, 8);
        sViewIds.put(2131363243, 9);
        sViewIds.put(2131362601, 10);
        sViewIds.put(2131362114, 11);
        sViewIds.put(2131362602, 12);
        sViewIds.put(2131362486, 13);
        sViewIds.put(2131362920, 14);
        sViewIds.put(2131362908, 15);
        sViewIds.put(2131362921, 16);
        sViewIds.put(2131362084, 17);
        sViewIds.put(2131362985, 18);
        sViewIds.put(2131363043, 19);
        sViewIds.put(2131362099, 20);
        sViewIds.put(2131362554, 21);
    }

    public ContentBinding(View root) {
        // 22 slots: slot 0 plus the 21 indices in sViewIds.
        this(root, mapBindings(null, root, 22, null, sViewIds));
    }

    private ContentBinding(View root, Object[] boundValues) {
        // Casts must match the view types in the layout, or a ClassCastException is thrown here.
        // For example, titleText takes slot 5, so the view whose id maps to 5 must be a TextView.
        super(root,
              (TextView) boundValues[5],
              (MaterialButton) boundValues[17],
              (MaterialButton) boundValues[20],
              (ImageView) boundValues[11],
              (ImageView) boundValues[1],
              (TextView) boundValues[4],
              (ImageView) boundValues[13],
              (ProgressBar) boundValues[21],
              (LinearLayout) boundValues[10],
              (TextView) boundValues[12],
              (TextView) boundValues[15],
              (LinearLayout) boundValues[14],
              (TextView) boundValues[16],
              (MaterialButton) boundValues[18],
              (TextView) boundValues[3],
              (MaterialButton) boundValues[19],
              (LinearLayout) boundValues[6],
              (MaterialButtonToggleGroup) boundValues[7]);
        ((ConstraintLayout) boundValues[0]).setTag(null);
        // Runs after the slot-0 tag is cleared, so the binding tag on root survives even when slot
        // 0 is root.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag is 1 here, so this runs executeBindings once and hasPendingBindings then
        // returns false.
        executePendingBindings();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    /**
     * Reports every variable id as handled without storing anything, and onFieldChange never
     * requests a rebind.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
