/*
 * Binds a layout whose root is a LinearLayout holding one id-mapped view, a FragmentContainerView.
 * Unlike its siblings, this binding clears its flag in executeBindings and requests a rebind in
 * invalidateAll, so flags go 1 then 0 across each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import co.torvotro.cinema.R;

public final class FragmentHostBinding extends BaseFragmentHostBinding {

    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slot 1 for the container; slot 0 is the root LinearLayout.
        VIEW_IDS.put(R.id.bottom_sheet_fragment, 1);
    }

    public FragmentHostBinding(View root) {
        // 2 slots: the root plus one mapped id.
        this(root, mapBindings(null, root, 2, null, VIEW_IDS));
    }

    private FragmentHostBinding(View root, Object[] bindings) {
        super(
            root,
            (LinearLayout) bindings[0]
        );
        // A view with an id that this binding does not keep; cast only to check its type.
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[1];
        // contentLayout is bindings[0], the root, so this clears the root's layout tag before
        // setRootTag stores the binding on it.
        this.contentLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Trace: this sets 1, executePendingBindings sees hasPendingBindings true and calls
            // executeBindings, which resets the flag to 0.
            this.dirtyFlags = 1;
        }
        executePendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty again, then requestRebind schedules a pass that runs
            // executeBindings and clears the flag.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override protected void executeBindings() {
        synchronized (this) {
            // Clearing here makes hasPendingBindings false once a pass has run.
            this.dirtyFlags = 0;
        }
    }
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
