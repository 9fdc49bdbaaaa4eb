/*
 * Binds the search screen layout to FilterPanelBinding2: mapBindings fills 22 slots, the private
 * constructor casts 16 of them and passes them to the superclass, and one executePendingBindings
 * call clears the dirty flag. The trailing getters expose inherited fields under the upload
 * screen's view names, returning the same objects without any lookup. No variables or observed
 * fields exist, so the flag stays zero after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cards.ToolBarView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

public final class SearchFragmentBinding extends FilterPanelBinding2 {
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray sViewIds;
    
    /**
     * Holds -1 until the constructor body sets it to 1; any nonzero value reads as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        // Indices run from 1 to 21; slot 0 is filled from the tagged view, not from this table.
        // The same id may get a different index in another binding's table, because indices only
        // matter within this class.
        sViewIds.put(2131362522, 1);
        sViewIds.put(2131362519, 2);
        sViewIds.put(2131363205, 3);
        sViewIds.put(2131361911, 4);
        sViewIds.put(2131363170, 5);
        sViewIds.put(2131362477, 6);
        sViewIds.put(2131362476, 7);
        sViewIds.put(2131363115, 8);
        sViewIds.put(2131363116, 9);
        sViewIds.put(2131362201, 10);
        sViewIds.put(2131362958, 11);
        sViewIds.put(2131362883, 12);
        sViewIds.put(2131362973, 13);
        sViewIds.put(2131363133, 14);
        sViewIds.put(2131362882, 15);
        sViewIds.put(2131363130, 16);
        sViewIds.put(2131362028, 17);
        sViewIds.put(2131362027, 18);
        sViewIds.put(2131362026, 19);
        sViewIds.put(2131361979, 20);
        sViewIds.put(2131362553, 21);
    }

    public SearchFragmentBinding(View root) {
        // 22 slots: slot 0 plus the 21 indices from sViewIds.
        this(root, mapBindings(null, root, 22, null, sViewIds));
    }

    private SearchFragmentBinding(View root, Object[] boundValues) {
        // Arguments follow the superclass parameter order, not slot order; for example, the
        // MaterialButton comes from slot 20 and the LoadingView from slot 21. A cast that does not
        // match the inflated view type throws ClassCastException here.
        super(root,
              (MaterialButton) boundValues[20],
              (Chip) boundValues[19],
              (Chip) boundValues[18],
              (ChipGroup) boundValues[17],
              (EditText) boundValues[10],
              (ShapeableImageView) boundValues[7],
              (View) boundValues[2],
              (View) boundValues[1],
              (LoadingView) boundValues[21],
              (RecyclerView) boundValues[15],
              (RecyclerView) boundValues[12],
              (SearchView) boundValues[11],
              (LinearLayout) boundValues[13],
              (TextView) boundValues[16],
              (ToolBarView) boundValues[5],
              (NestedScrollView) boundValues[3]);
        ((ConstraintLayout) boundValues[0]).setTag((Object) null);
        // Runs after the slot-0 tag is cleared, so the binding tag on root is kept even if slot 0
        // is root.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }

        // The flag is 1, so executeBindings runs once and leaves it at zero.
        executePendingBindings();
    }

    @Override public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    /**
     * setVariable accepts any variable id and stores nothing; this method never asks for a rebind.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    // fragment_upload_clip's views under their layout ids, as the upload screen reads them
    public View getLayoutSuccess() { return bottomDivider; }
    /**
     * Each getter returns an inherited field directly, so renaming or retyping a superclass field
     * means changing the getter that wraps it.
     */
    public View getLayoutLoadingUpload() { return topDivider; }
    public NestedScrollView getUploadClipContainer() { return scrollContainer; }
    public EditText getEtClipDescription() { return searchEdit; }
    public ShapeableImageView getImageVideoPlaceholder() { return avatarImage; }
    public LinearLayout getSelectedShowContainer() { return headerLayout; }
}
