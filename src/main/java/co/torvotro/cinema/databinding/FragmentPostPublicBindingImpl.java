/*
 * Concrete binding for the public post layout: mapBindings fills an 11-slot array from the view
 * tree, with the root in slot 0 and ten id-mapped views in slots 1 to 10. The parent constructor
 * receives those views cast to their declared types. No expressions are evaluated, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a dirty flag.
 * They touch that flag under synchronized(this).
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class FragmentPostPublicBindingImpl extends FragmentPostPublicBinding  {

    /**
     * Null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 10 because slot 0 holds the root; adding an id needs a new slot
        // number and a larger array size below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.trailerButton, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.rating, 6);
        sViewsWithIds.put(R.id.genre, 7);
        sViewsWithIds.put(R.id.length, 8);
        sViewsWithIds.put(R.id.overView, 9);
        sViewsWithIds.put(R.id.rvActors, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPostPublicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.rvActors maps to 10, the highest slot, which is why the array size
        // passed is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPostPublicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: genre comes from
        // bindings[7] and imageView2 from bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.view.View) bindings[2]
            );
        // The root is a ScrollView kept privately; a different root class in the layout would make
        // this cast throw ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's plain tag after the views have been mapped.
        this.mboundView0.setTag(null);
        // Records this binding on the root so DataBindingUtil can retrieve it from that view.
        setRootTag(root);
        // Runs only after all fields are set, turning the flag's all-ones starting value into 1
        // and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, and any nonzero value counts as pending.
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
        // Returns true between invalidateAll and the next executeBindings, and false otherwise.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores the id and value and returns true for any input.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the 0 local field count passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has no expressions to run, so it only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
