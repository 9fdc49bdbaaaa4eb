/*
 * Concrete binding for a list with a loading indicator. mapBindings fills three slots: slot 0 is
 * the ConstraintLayout root, slot 1 the RecyclerView and slot 2 the LoadingView, and the last two
 * go to LoadingListBaseBinding. The constructor then marks one binding pending and requests a
 * rebind. executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;

public final class LoadingListBinding2 extends LoadingListBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.loading_layout, 1);
        viewIdMap.put(R.id.loading_view, 2);
    }

    public LoadingListBinding2(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    private LoadingListBinding2(View view, Object[] objArray) {
        super(view, (RecyclerView) objArray[1], (LoadingView) objArray[2]);
        ((ConstraintLayout) objArray[0]).setTag(null);
        // The root was needed only to clear its layout tag and is not kept in a field. This call
        // stores the binding on it instead.
        setRootTag(view);

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules the pending bindings instead of running them at once, so
        // hasPendingBindings stays true until then.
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
