/*
 * Wires a card layout's root, two text views and ten cover images into the fields of
 * CardMovingCollectionBinding; the layout has no data variables. The constructor maps the view
 * tree once into a slot array, casts the slots into those fields and marks itself dirty. One long
 * flag, guarded by the instance lock, is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class CardMovingCollectionBindingImpl extends CardMovingCollectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the bindings array; slot 0 is the root, so the children
     * fill slots 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.overView, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.cover1, 3);
        sViewsWithIds.put(R.id.cover2, 4);
        sViewsWithIds.put(R.id.cover3, 5);
        sViewsWithIds.put(R.id.cover4, 6);
        sViewsWithIds.put(R.id.cover5, 7);
        sViewsWithIds.put(R.id.cover6, 8);
        sViewsWithIds.put(R.id.cover7, 9);
        sViewsWithIds.put(R.id.cover8, 10);
        sViewsWithIds.put(R.id.cover9, 11);
        sViewsWithIds.put(R.id.cover10, 12);
    }

    public CardMovingCollectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots means the root plus the twelve ids above, so adding an id to the table means
        // raising this count with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CardMovingCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow alphabetical id names, not slot numbers: bindings[12], the cover10
        // view, sits between cover1 and cover2.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to the views, so a pass only clears the
            // flag and hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
