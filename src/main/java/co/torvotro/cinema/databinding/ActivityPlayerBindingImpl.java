/*
 * Fills the fields of ActivityPlayerBinding from the inflated views of activity_player. A static
 * id-to-slot table tells mapBindings where to place each view in a 10-slot array, with slot 0 for
 * the root. The private constructor casts the slots into the parent constructor. With no variables
 * or observed fields, the only state is a dirty flag that one empty binding pass clears.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class ActivityPlayerBindingImpl extends ActivityPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine ids map to slots 1 to 9. The Guideline gets a slot too, so it can be reached from
        // code.
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.guideline3, 2);
        sViewsWithIds.put(R.id.rewindRippleButton, 3);
        sViewsWithIds.put(R.id.fastForwardRippleButton, 4);
        sViewsWithIds.put(R.id.fastForwardIcon, 5);
        sViewsWithIds.put(R.id.rewindIcon, 6);
        sViewsWithIds.put(R.id.skipButton, 7);
        sViewsWithIds.put(R.id.loadingProgress, 8);
        sViewsWithIds.put(R.id.playerController, 9);
    }
    /**
     * Starts fully set, so hasPendingBindings reports true until executeBindings has run once.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters. For example, slot 4 is the
        // fast-forward Button and slot 5 is its ImageView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (co.torvotro.cinema.view.player.PlayerController) bindings[9]
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        // Removes the root's layout tag and records this binding on the root so it can be found
        // from the view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind and asks ViewDataBinding to schedule executeBindings.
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
        // The layout has no variables; every call is accepted and the value is dropped.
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
            // There are no expressions to evaluate, so only the flags are reset.
            mDirtyFlags = 0;
        }
    }
}
