/*
 * Concrete binding for the post layout: it walks the inflated view tree once, using a table that
 * maps view ids to array slots, and hands the found views to the parent constructor. Nothing here
 * evaluates expressions, so the rebind cycle only moves the dirty flag. Construction calls
 * invalidateAll, which sets the flag and requests a rebind, and executeBindings clears it without
 * touching any view. The flag is read and written only inside synchronized(this).
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class FragmentPostBindingImpl extends FragmentPostBinding  {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the nine ids take slots 1 through 9 and the array passed
        // to mapBindings has 10 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliderContainer, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.overCoverView, 3);
        sViewsWithIds.put(R.id.rvSections, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.backNavigation, 6);
        sViewsWithIds.put(R.id.castButton2, 7);
        sViewsWithIds.put(R.id.familyWatchIndicatorImageView, 8);
        sViewsWithIds.put(R.id.playButton, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.playButton maps to 9, so mapBindings stores the play button in
        // bindings[9], which the private constructor casts to MaterialButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (co.torvotro.cinema.view.cast.CastButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (co.torvotro.cinema.view.LoadingView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root ConstraintLayout sits in slot 0 and is kept private; the exposed
        // sliderContainer in slot 1 is a different view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag now that the views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Runs after every field is assigned and replaces the all-ones starting value of the flag
        // with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; bit 0 is the only one this class
                // sets.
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
        // After construction the flag is 1 and this returns true; after executeBindings it is 0
        // and this returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id and value are ignored and true is returned for any input, so no view changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change; the parent constructor was given 0 as the local field
        // count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
