/*
 * Fills the fields of ActivityCommentsBinding from the views of activity_comments. A static table
 * gives each view id a slot, and the public constructor lets mapBindings fill a 14-slot array from
 * the view tree. The private constructor then casts each slot into the parent's fields. The layout
 * binds no variables or expressions, so the dirty-flag methods only track whether the one binding
 * pass after construction has run.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class ActivityCommentsBindingImpl extends ActivityCommentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no include mapping is needed.
        sIncludes = null;
        // Views found by id take slots 1 to 13, and slot 0 holds the root, which makes 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvComments, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.registerLabel, 4);
        sViewsWithIds.put(R.id.spoilerAndDescriptionToLayout, 5);
        sViewsWithIds.put(R.id.descriptionLayout, 6);
        sViewsWithIds.put(R.id.descriptionTextView, 7);
        sViewsWithIds.put(R.id.cancelDescriptionLabel, 8);
        sViewsWithIds.put(R.id.spoilerCheckBox, 9);
        sViewsWithIds.put(R.id.commentContainer, 10);
        sViewsWithIds.put(R.id.avatar, 11);
        sViewsWithIds.put(R.id.inputComment, 12);
        sViewsWithIds.put(R.id.sendButton, 13);
    }
    /**
     * All bits start set, so the binding counts as having pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the parent constructor. The root
        // LinearLayout in slot 0 becomes container, and localFieldCount is 0 because nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (co.torvotro.cinema.view.LoadingView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
            , (co.torvotro.cinema.view.cards.ToolBarView) bindings[1]
            );
        // Clears the root's layout tag now that mapping is done. setRootTag then links this
        // binding to the root so it can later be looked up from the view.
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which has nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is only one thing to rebind; requestRebind
                // then schedules executeBindings.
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
        // No variables exist, so the value is ignored and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
