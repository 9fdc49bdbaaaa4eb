/*
 * Concrete binding for the clip-upload layout. mapBindings fills a 22-slot array from the view
 * tree, with the root ConstraintLayout at slot 0 and slots 1 to 21 assigned by the id table. The
 * private constructor casts each slot into the parent's fields. The root is kept in its own
 * private field because the parent class declares no field for it. No variables or observables are
 * bound, so the dirty-flag methods only set and clear a flag.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.torvotro.cinema.R;

public class FragmentUploadClipBindingImpl extends FragmentUploadClipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs an id with a slot: for example R.id.layout_success goes to slot 1, and
        // the constructor passes bindings[1] on as layoutSuccess. Slots must stay unique and below
        // 22.
        sViewsWithIds.put(R.id.layout_success, 1);
        sViewsWithIds.put(R.id.layout_loading_upload, 2);
        sViewsWithIds.put(R.id.upload_clip_container, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.image_video_placeholder_container, 6);
        sViewsWithIds.put(R.id.image_video_placeholder, 7);
        sViewsWithIds.put(R.id.text_clip_duration_description, 8);
        sViewsWithIds.put(R.id.text_clip_size_info, 9);
        sViewsWithIds.put(R.id.et_clip_description, 10);
        sViewsWithIds.put(R.id.searchInput, 11);
        sViewsWithIds.put(R.id.recycler_show, 12);
        sViewsWithIds.put(R.id.selected_show_container, 13);
        sViewsWithIds.put(R.id.text_selected_shows_section_header, 14);
        sViewsWithIds.put(R.id.recycler_selected_show, 15);
        sViewsWithIds.put(R.id.text_no_search_results, 16);
        sViewsWithIds.put(R.id.chips_group, 17);
        sViewsWithIds.put(R.id.chip_spoiler, 18);
        sViewsWithIds.put(R.id.chip_sensitive_content, 19);
        sViewsWithIds.put(R.id.button_create_clip, 20);
        sViewsWithIds.put(R.id.loading, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUploadClipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length: the root at slot 0 plus the 21 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUploadClipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction fails with a
        // ClassCastException; 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.chip.Chip) bindings[19]
            , (com.google.android.material.chip.Chip) bindings[18]
            , (com.google.android.material.chip.ChipGroup) bindings[17]
            , (android.widget.EditText) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (co.torvotro.cinema.view.LoadingView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.SearchView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (co.torvotro.cinema.view.cards.ToolBarView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // Slot 0 is the root view, which the parent class has no field for, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from the layout now that the mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups of that view return it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single flag under the lock, then schedules a rebind that will clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag, including the all-ones initial value, reports pending work; the read
     * shares the lock with the writers.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
