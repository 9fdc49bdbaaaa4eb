/*
 * Concrete binding for the update-profile layout. It maps the inflated tree once into an array
 * indexed by fixed slot numbers, then hands each slot to the parent constructor in that class's
 * field order. Slot 0 is the root ScrollView and slots 1 to 40 come from the id table built in the
 * static block, which gives 41 slots in all. No variables or observable fields are bound, so the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears one flag without
 * touching any view.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class FragmentUpdateProfileBindingImpl extends FragmentUpdateProfileBinding {

    /**
     * Null because this layout maps no included layouts; it is passed to mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; mapBindings reads it while walking the
     * tree during construction.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs an id with a slot: for example R.id.activateButton goes to slot 9, and
        // the private constructor later reads bindings[9] as activateButton. Slots must stay
        // unique and below 41, or two views share a slot or fall outside the array.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.backNavigationButton, 2);
        sViewsWithIds.put(R.id.subContainer, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.addAvatarButton, 5);
        sViewsWithIds.put(R.id.userNameLabel, 6);
        sViewsWithIds.put(R.id.emailLabel, 7);
        sViewsWithIds.put(R.id.activateLabel, 8);
        sViewsWithIds.put(R.id.activateButton, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.username, 11);
        sViewsWithIds.put(R.id.bio, 12);
        sViewsWithIds.put(R.id.birthdatePicker, 13);
        sViewsWithIds.put(R.id.birthdatePickerEditText, 14);
        sViewsWithIds.put(R.id.genderLayout, 15);
        sViewsWithIds.put(R.id.genderText, 16);
        sViewsWithIds.put(R.id.oldPassword, 17);
        sViewsWithIds.put(R.id.newPassword, 18);
        sViewsWithIds.put(R.id.confirmPassword, 19);
        sViewsWithIds.put(R.id.updateButton, 20);
        sViewsWithIds.put(R.id.editAdditionalDataButton, 21);
        sViewsWithIds.put(R.id.changePasswordButton, 22);
        sViewsWithIds.put(R.id.linksLayout, 23);
        sViewsWithIds.put(R.id.linksTitle, 24);
        sViewsWithIds.put(R.id.instagramImageView, 25);
        sViewsWithIds.put(R.id.instagramTitle, 26);
        sViewsWithIds.put(R.id.addInstagramLink, 27);
        sViewsWithIds.put(R.id.removeInstagramLink, 28);
        sViewsWithIds.put(R.id.facebookImageView, 29);
        sViewsWithIds.put(R.id.facebookTitle, 30);
        sViewsWithIds.put(R.id.addFacebookLink, 31);
        sViewsWithIds.put(R.id.removeFacebookLink, 32);
        sViewsWithIds.put(R.id.tiktokImageView, 33);
        sViewsWithIds.put(R.id.tiktokTitle, 34);
        sViewsWithIds.put(R.id.addTiktokLink, 35);
        sViewsWithIds.put(R.id.removeTiktokLink, 36);
        sViewsWithIds.put(R.id.youtubeImageView, 37);
        sViewsWithIds.put(R.id.youtubeTitle, 38);
        sViewsWithIds.put(R.id.addYoutubeLink, 39);
        sViewsWithIds.put(R.id.removeYoutubeLink, 40);
    }

    public FragmentUpdateProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the array length: the root at slot 0 plus the 40 ids in sViewsWithIds. mapBindings
        // fills the array from root before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Kept private so the array is always the one mapBindings produced for this layout, with every
     * slot the casts below expect.
     */
    private FragmentUpdateProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is tracked. Each cast must match the view's
        // class in the layout, or a ClassCastException is thrown here while the binding is built.
        // The root in bindings[0] becomes scrollView.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.AutoCompleteTextView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[40]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            );
        // Clears the tag the root carried from the layout once the mapping has used it.
        this.scrollView.setTag(null);
        // Stores this binding on the root view so later lookups of the same view, such as
        // DataBindingUtil.getBinding, return it.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    /**
     * Writes the single flag under the lock, then requestRebind schedules executeBindings; the
     * flag is replaced rather than combined with earlier bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings take, so it sees
     * their last write; any nonzero value, including the all-ones initial value, counts as
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable is held by this binding, so the id and value are not stored or compared, and
     * true is returned for any of them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero local fields there is nothing to observe; false tells the base class that no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags under the lock. No view is written, so a rebind leaves every view as
     * the fragment set it, and hasPendingBindings returns false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
