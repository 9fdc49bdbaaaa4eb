/*
 * Fills the parental access card's six view fields from the view tree and tracks a single dirty
 * flag; the layout has no data variables. Unlike the sibling cards, the container field here is an
 * inner view with its own id, so the root is kept separately in mboundView0. Construction maps the
 * tree, casts the slots, tags the root and calls invalidateAll so one rebind pass is scheduled.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class CardParentalAccessBindingImpl extends CardParentalAccessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Child ids to slot numbers; slot 0 is the root, and container takes slot 2, after title.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.familyWatchText, 3);
        sViewsWithIds.put(R.id.familyWatchSwitch, 4);
        sViewsWithIds.put(R.id.sensitiveContentText, 5);
        sViewsWithIds.put(R.id.sensitiveContentSwitch, 6);
    }
    private final ConstraintLayout mboundView0;

    public CardParentalAccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardParentalAccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (SwitchMaterial) bindings[4]
            , (TextView) bindings[3]
            , (SwitchMaterial) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        // The root's tag is cleared once mapping has read it, then setRootTag stores this binding
        // on the root view so it can be looked up from that view later.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks work as pending; requestRebind then schedules
                // executeBindings, which resets the flag to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
