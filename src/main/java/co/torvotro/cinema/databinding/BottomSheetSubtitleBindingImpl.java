/*
 * Implements the subtitle bottom-sheet binding by locating its eighteen id-bearing views plus the
 * root in one pass over the view tree and handing them to the parent constructor. The static id
 * table decides which array slot each view lands in, the private constructor turns slots into
 * typed fields, and a dirty flag tracks pending rebinds. There are no variables or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only set, read and clear that
 * flag.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class BottomSheetSubtitleBindingImpl extends BottomSheetSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an index in the array mapBindings fills; slot 0 is the root, so the ids
        // take 1 to 18 and the array needs 19 slots, and a new id here needs a larger size and a
        // matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView6, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.offsetButton, 3);
        sViewsWithIds.put(R.id.addButton, 4);
        sViewsWithIds.put(R.id.resetButton, 5);
        sViewsWithIds.put(R.id.subtitleRecyclerView, 6);
        sViewsWithIds.put(R.id.offsetLayout, 7);
        sViewsWithIds.put(R.id.decreaseOffsetButton, 8);
        sViewsWithIds.put(R.id.offsetLabel, 9);
        sViewsWithIds.put(R.id.increaseOffsetButton, 10);
        sViewsWithIds.put(R.id.offsetDoneButton, 11);
        sViewsWithIds.put(R.id.resizableLabelAr, 12);
        sViewsWithIds.put(R.id.textSizeSlider, 13);
        sViewsWithIds.put(R.id.linearLayout, 14);
        sViewsWithIds.put(R.id.showSubtitle, 15);
        sViewsWithIds.put(R.id.subtitleBackground, 16);
        sViewsWithIds.put(R.id.subtitleOutline, 17);
        sViewsWithIds.put(R.id.guideline2, 18);
    }

    public BottomSheetSubtitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slots; this must happen in the
        // this(...) call because the parent constructor already needs the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BottomSheetSubtitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: addButton comes first from
        // bindings[4], container from bindings[0] as the root, and textView2 last from
        // bindings[2].
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.slider.Slider) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // container is the root view here; its layout tag is cleared before setRootTag stores this
        // binding on that same view.
        this.container.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first rebind, which has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because invalidateAll
            // leaves a non-zero flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept, yet every id is reported as set and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed; the parent was told there are zero local
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Done under the same monitor as the other flag accesses, so hasPendingBindings reads
            // a consistent value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
