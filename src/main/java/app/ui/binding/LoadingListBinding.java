/*
 * Puts a RecyclerView and a LoadingView found under root into RecyclerLoadingBinding. mapBindings
 * builds a 3-slot array from the two pairs in sViewsWithIds. Slot 1 goes to recyclerView and slot
 * 2 to loadingView, and the ConstraintLayout in slot 0 has its tag cleared. mDirtyFlags is set to
 * 1 before the empty executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;

public final class LoadingListBinding extends RecyclerLoadingBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362876, 1);
        sViewsWithIds.put(2131362553, 2);
    }

    public long mDirtyFlags = -1L;

    /**
     * Size 3 is one past the highest slot, 2. An unmatched id leaves its field null.
     */
    public LoadingListBinding(View root) {

        // UI Components mapping
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private LoadingListBinding(View root, Object[] bindings) {
        // RecyclerLoadingBinding takes the RecyclerView first and the LoadingView second, though
        // it declares its fields the other way round.
        super(root,
                (RecyclerView) bindings[1], // recyclerView
                (LoadingView) bindings[2] // loadingView
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on root for later lookup from the view.
        setRootTag(root);

        synchronized (this) {
            mDirtyFlags = 1L;
        }

        // Bind
        executeBindings();
    }

    /**
     * Returns true until invalidateAll clears the flag.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 0, so hasPendingBindings then returns false.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
