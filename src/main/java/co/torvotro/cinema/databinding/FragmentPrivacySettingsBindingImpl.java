/*
 * Concrete binding for the privacy settings layout: mapBindings fills a 17-slot array from the
 * tree and the private constructor passes each slot to the parent cast to its declared type.
 * Unlike layouts with a private root, the root CoordinatorLayout in slot 0 is passed up as the
 * public coordinateLayout field. Nothing is evaluated at bind time, so the rebind methods only
 * set, test and clear a dirty flag under synchronized(this).
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class FragmentPrivacySettingsBindingImpl extends FragmentPrivacySettingsBinding  {

    /**
     * Null, so no included layouts are resolved during mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the sixteen ids take slots 1 through 16; the resource id app_bar
        // fills the parent's appBar field through slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.personalDataTitle, 3);
        sViewsWithIds.put(R.id.followersTitle, 4);
        sViewsWithIds.put(R.id.followersSwitch, 5);
        sViewsWithIds.put(R.id.followingTitle, 6);
        sViewsWithIds.put(R.id.followingSwitch, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.listsTitle, 9);
        sViewsWithIds.put(R.id.favoriteTitle, 10);
        sViewsWithIds.put(R.id.favoriteSwitch, 11);
        sViewsWithIds.put(R.id.historyTitle, 12);
        sViewsWithIds.put(R.id.historySwitch, 13);
        sViewsWithIds.put(R.id.subscriptionsTitle, 14);
        sViewsWithIds.put(R.id.subscriptionsSwitch, 15);
        sViewsWithIds.put(R.id.loading, 16);
    }

    public FragmentPrivacySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers the root plus sixteen mapped ids; for example, R.id.loading maps to
        // 16, the last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPrivacySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: favoriteSwitch comes from
        // bindings[11] while followersSwitch comes from bindings[5].
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (co.torvotro.cinema.view.LoadingView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (co.torvotro.cinema.view.cards.ToolBarView) bindings[2]
            );
        // The root is reached through the inherited field set from bindings[0], and its plain tag
        // is cleared now that mapping is done.
        this.coordinateLayout.setTag(null);
        // Records this binding on the root so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Runs after every field is assigned, replacing the flag's all-ones starting value with 1
        // and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending.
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
        // Reports true from construction or invalidateAll until executeBindings next runs.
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
        // Always false; the parent was told there are 0 local fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only resets the flag so hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
