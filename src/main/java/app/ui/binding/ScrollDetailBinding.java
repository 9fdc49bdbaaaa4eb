/*
 * Concrete binding for a scrolling detail screen. It hands the ConstraintLayout root, an actions
 * LinearLayout, a cover ImageView and a play MaterialButton to ButtonCardBinding. The constructor
 * then clears the root's layout tag, registers this binding on the root, marks one binding pending
 * and requests a rebind. executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import co.torvotro.cinema.R;

/**
 * Binds a detail layout whose six views are looked up by mapBindings; slot 0 is the root, slots 1 to 5
 * follow viewIdMap.
 */
public final class ScrollDetailBinding extends ButtonCardBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, before the constructor body narrows it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.divider, 1);
        viewIdMap.put(R.id.actions, 2);
        viewIdMap.put(R.id.cover, 3);
        viewIdMap.put(R.id.status, 4);
        viewIdMap.put(R.id.play, 5);
    }

    public ScrollDetailBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    private ScrollDetailBinding(View view, Object[] objArray) {
        super(view, (ConstraintLayout) objArray[0], (LinearLayout) objArray[2], (ImageView) objArray[3], (MaterialButton) objArray[5]);
        // Slot 1 is cast to NestedScrollView and slot 4 to TextView only as locals. Their layout
        // types are still checked at construction.
        NestedScrollView scrollView = (NestedScrollView) objArray[1];
        TextView statusTxt = (TextView) objArray[4];
        rootLayout.setTag(null);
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
