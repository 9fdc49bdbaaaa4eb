/*
 * Maps the poster card's view tree into a six-slot array, casts the slots into the parent's fields
 * and tracks one dirty flag; there are no variables or observed fields. The constructor ends with
 * invalidateAll, so a first binding pass is scheduled even though that pass only clears the flag.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class CardPosterWithdescriptionBindingImpl extends CardPosterWithdescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids take slots 1 to 5; slot 0 is the root, which becomes container.
        sViewsWithIds.put(R.id.poster, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.overView, 3);
        sViewsWithIds.put(R.id.ratingContainer, 4);
        sViewsWithIds.put(R.id.rating, 5);
    }

    public CardPosterWithdescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardPosterWithdescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order: container gets bindings[0], overView
        // bindings[3] and poster bindings[1].
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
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
            // True from construction until the first executeBindings clears the flag, and again
            // after each invalidateAll.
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
            // There are no views to update, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
