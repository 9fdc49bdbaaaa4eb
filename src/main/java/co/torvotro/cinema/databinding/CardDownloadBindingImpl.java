/*
 * Turns the inflated download-card view tree into typed view fields and tracks one dirty flag for
 * rebinding. The public constructor has mapBindings collect the views into a 17-slot array, and
 * the private constructor casts each slot into the parent's fields. invalidateAll,
 * hasPendingBindings and executeBindings then share mDirtyFlags under this object's lock.
 */
package co.torvotro.cinema.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class CardDownloadBindingImpl extends CardDownloadBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot; slot 0 is kept for the root, which is found by its tag
     * and is not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPost, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.downloadContainer, 4);
        sViewsWithIds.put(R.id.cardContainer, 5);
        sViewsWithIds.put(R.id.cover, 6);
        sViewsWithIds.put(R.id.downloadProgressImg, 7);
        sViewsWithIds.put(R.id.downloadProgress, 8);
        sViewsWithIds.put(R.id.downloadToggle, 9);
        sViewsWithIds.put(R.id.seriesArrow, 10);
        sViewsWithIds.put(R.id.linearLayout4, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.info1, 13);
        sViewsWithIds.put(R.id.info2, 14);
        sViewsWithIds.put(R.id.info3, 15);
        sViewsWithIds.put(R.id.progress, 16);
    }

    public CardDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are the root at 0 plus the 16 ids above, so the count must be the highest slot
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CardDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order, so each index must match the view its parameter
        // expects; a mismatch fails with ClassCastException. For example, slot 0 is the
        // SwipeRevealLayout root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (co.torvotro.cinema.utilities.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        // Clears the root's layout tag after mapBindings has read it.
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so the value is dropped and any id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
