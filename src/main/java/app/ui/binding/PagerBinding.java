/*
 * Finds a ViewPager2, a loading view and two buttons in a ConstraintLayout by id and passes them
 * to BasePagerBinding. It then clears the root's tag, registers itself on the root and runs one
 * binding pass. No data variables are held.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import co.torvotro.cinema.R;
import co.torvotro.cinema.view.LoadingView;

public final class PagerBinding extends BasePagerBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 4 for the mapped views; slot 0 is the root ConstraintLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.view_pager, 1);
        VIEW_IDS.put(R.id.loading, 2);
        VIEW_IDS.put(R.id.next_button, 3);
        VIEW_IDS.put(R.id.previous_button, 4);
    }

    public PagerBinding(View root) {
        // 5 slots: four ids plus the root.
        this(root, mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private PagerBinding(View root, Object[] bindings) {
        // previousButton gets bindings[4], the previous_button view, and nextButton gets
        // bindings[3], the next_button view; the order of the arguments, not the order of the ids,
        // decides which field holds which view.
        super(
            root,
            (ViewPager2) bindings[1],
            (Button) bindings[4],
            (Button) bindings[3],
            (LoadingView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view after its layout tag is cleared.
        setRootTag(root);
        synchronized (this) {
            // 1 makes the next executePendingBindings call take a pass; executeBindings does
            // nothing, so no view changes.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0 without requesting a rebind, so hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
