/*
 * Builds the concrete binding for the social-media bottom sheet. A static table maps each child
 * view id to a slot, the public constructor fills a seven-slot array from the inflated tree, and
 * the private constructor casts each slot into the matching parent field. The binding has no
 * variables or observed fields, so its rebind cycle only raises and clears a dirty flag.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class BottomSheetSocialMediaAccountsBindingImpl extends BottomSheetSocialMediaAccountsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array mapBindings fills, and slot 0 is left for the
        // root view, which is why six ids need a seven-slot array; for example the view with id
        // facebook lands in bindings[3] and becomes the facebook field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.sliderImage, 2);
        sViewsWithIds.put(R.id.facebook, 3);
        sViewsWithIds.put(R.id.instagram, 4);
        sViewsWithIds.put(R.id.tiktok, 5);
        sViewsWithIds.put(R.id.youtube, 6);
    }

    public BottomSheetSocialMediaAccountsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetSocialMediaAccountsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            );
        // Clears the layout's tag on the root before setRootTag stores this binding there; it must
        // follow super because the field is only assigned inside it.
        this.coordinateLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is scheduled only once the binding is fully built and
        // reachable from its root view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means a rebind is pending; requestRebind schedules
                // executeBindings, which zeroes it again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every id, so no value is ever stored.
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
            // There are no view values to apply, so clearing the flags is the whole rebind, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
