/*
 * Binds the player_view layout by walking the inflated tree once and handing each located view to
 * PlayerViewBinding's constructor. A static table gives each view id a slot in the array that
 * mapBindings fills, with slot 0 holding the root. The only state is a dirty-flag word: the
 * constructor marks it dirty and asks for a rebind, and executeBindings clears it. The layout has
 * no variables, so setVariable and onFieldChange change nothing.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.torvotro.cinema.R;

public class PlayerViewBindingImpl extends PlayerViewBinding {
  /**
   * No included layouts are registered, so mapBindings builds no nested bindings.
   */
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array; for example R.id.back maps to 1, so
    // bindings[1] becomes the back field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.closeEpisodes, 4);
    sViewsWithIds.put(R.id.castButton3, 5);
    sViewsWithIds.put(R.id.controllersContainer, 6);
    sViewsWithIds.put(R.id.rewind, 7);
    sViewsWithIds.put(R.id.playPause, 8);
    sViewsWithIds.put(R.id.nextEpisodeTimerProgress, 9);
    sViewsWithIds.put(R.id.nextEpisodeTimerProgressImg, 10);
    sViewsWithIds.put(R.id.nextEpisodeText, 11);
    sViewsWithIds.put(R.id.nextEpisodeTimerTextView, 12);
    sViewsWithIds.put(R.id.fastForward, 13);
    sViewsWithIds.put(R.id.endEpisodeControllersContainer, 14);
    sViewsWithIds.put(R.id.progressLabel, 15);
    sViewsWithIds.put(R.id.slider, 16);
    sViewsWithIds.put(R.id.endLabel, 17);
    sViewsWithIds.put(R.id.subControllersContainer, 18);
    sViewsWithIds.put(R.id.episodesButton, 19);
    sViewsWithIds.put(R.id.subtitlesButton, 20);
    sViewsWithIds.put(R.id.parentalAccessButton, 21);
    sViewsWithIds.put(R.id.qualityButton, 22);
    sViewsWithIds.put(R.id.screenSizeButton, 23);
    sViewsWithIds.put(R.id.nestedScrollView, 24);
    sViewsWithIds.put(R.id.rvEpisodes, 25);
    sViewsWithIds.put(R.id.loadingView, 26);
  }

  /**
   * All bits set, so the binding counts as pending until the constructor's invalidateAll narrows
   * the flags to 1.
   */
  private long mDirtyFlags = -1;

  public PlayerViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: the root at index 0 plus the 26 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private PlayerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (co.torvotro.cinema.view.cast.CastButton) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (com.google.android.material.button.MaterialButton) bindings[19]
        , (android.widget.ImageView) bindings[13]
        , (co.torvotro.cinema.view.LoadingView) bindings[26]
        , (androidx.core.widget.NestedScrollView) bindings[24]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[21]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (com.google.android.material.button.MaterialButton) bindings[22]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (com.google.android.material.button.MaterialButton) bindings[23]
        , (com.google.android.material.slider.Slider) bindings[16]
        , (android.widget.LinearLayout) bindings[18]
        , (com.google.android.material.button.MaterialButton) bindings[20]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the layout tag that data binding places on the root; setRootTag then stores this
    // binding on the root view so it can be found from the view again.
    this.container.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Guarded by this object's lock because hasPendingBindings and executeBindings read and
        // write the same flags.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
