/*
 * Concrete binding for a two-label layout. mapBindings fills three slots, and only the
 * ConstraintLayout root in slot 0 reaches CardBinding, while the two labels are cast into locals.
 * The constructor then clears the root's layout tag, registers this binding, marks one binding
 * pending and requests a rebind. executeBindings clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.torvotro.cinema.R;

public final class TextPairBinding extends CardBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.primary_label, 1);
        viewIdMap.put(R.id.secondary_label, 2);
    }

    public TextPairBinding(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private TextPairBinding(View view, Object[] objArray) {
        super(view, (ConstraintLayout) objArray[0]);
        // The label casts run at construction, so a view of another type in slot 1 or 2 fails here
        // even though neither label is stored.
        TextView primaryTxt = (TextView) objArray[1];
        TextView secondaryTxt = (TextView) objArray[2];
        ((ConstraintLayout) container).setTag(null);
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
