/*
 * Concrete binding that maps a thirteen-slot view array, rooted at a ScrollView in slot 0, through
 * VIEW_IDS and hands eleven of the views to SearchFormBinding. Construction clears the root's tag,
 * attaches the binding to the root view, sets dirtyFlags to 1 and requests a rebind.
 * hasPendingBindings reports any nonzero flag until executeBindings resets it, and both take the
 * instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.google.android.material.appbar.AppBarLayout;

public final class SearchScreenBinding extends SearchFormBinding {
    /**
     * Twelve ids are keyed to slots 1 to 12, and mapBindings uses them to place each view it
     * finds.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131361911, 1);
        viewIdsArray.put(2131363170, 2);
        viewIdsArray.put(2131362855, 3);
        viewIdsArray.put(2131362854, 4);
        viewIdsArray.put(2131361890, 5);
        viewIdsArray.put(2131363163, 6);
        viewIdsArray.put(2131363164, 7);
        viewIdsArray.put(2131363162, 8);
        viewIdsArray.put(2131362411, 9);
        viewIdsArray.put(2131363161, 10);
        viewIdsArray.put(2131361951, 11);
        viewIdsArray.put(2131361968, 12);
    }

    public long dirtyFlags = -1;

    public SearchScreenBinding(View view) {
        this(view, mapBindings(null, view, 13, null, VIEW_IDS));
    }

    private SearchScreenBinding(View view, Object[] objArr) {
        // Slot order for the parent: backButton 5, searchInput 11, searchButton 12,
        // suggestionInput 9, clearButton 4, searchLayout 3, then field layouts 10, 8, 6 and 7 for
        // first to fourth, and toolBar 2.
        super(view, (android.widget.ImageView) objArr[5], (com.google.android.material.textfield.TextInputEditText) objArr[11], (com.google.android.material.button.MaterialButton) objArr[12], (android.widget.AutoCompleteTextView) objArr[9], (android.widget.ImageView) objArr[4], (androidx.constraintlayout.widget.ConstraintLayout) objArr[3], (com.google.android.material.textfield.TextInputLayout) objArr[10], (com.google.android.material.textfield.TextInputLayout) objArr[8], (com.google.android.material.textfield.TextInputLayout) objArr[6], (com.google.android.material.textfield.TextInputLayout) objArr[7], (co.torvotro.cinema.view.cards.ToolBarView) objArr[2]);
        AppBarLayout appBarLayout = (com.google.android.material.appbar.AppBarLayout) objArr[1];
        ((ScrollView) objArr[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks the binding as pending until executeBindings() runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Clears the pending binding flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
