/*
 * Binds the tool_bar layout by walking the inflated tree once and passing the located views to
 * ToolBarBinding's constructor. A static id-to-slot table drives mapBindings, whose slot 0 is the
 * root LinearLayout. That root is kept privately rather than exposed as a field. A single
 * dirty-flag word is set by the constructor's invalidateAll and cleared by executeBindings, since
 * the layout declares nothing to bind.
 */
package co.torvotro.cinema.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import co.torvotro.cinema.R;

public class ToolBarBindingImpl extends ToolBarBinding {
  /**
   * No included layouts are registered, so mapBindings builds no nested bindings.
   */
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Assigns each id a slot; for example R.id.toolbar_bottom_line maps to 12, so bindings[12]
    // becomes toolbarBottomLine.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topAppBar, 1);
    sViewsWithIds.put(R.id.logo, 2);
    sViewsWithIds.put(R.id.avatar, 3);
    sViewsWithIds.put(R.id.searchBtn, 4);
    sViewsWithIds.put(R.id.notificationsBtn, 5);
    sViewsWithIds.put(R.id.newNotificationIndicator, 6);
    sViewsWithIds.put(R.id.castButton4, 7);
    sViewsWithIds.put(R.id.profileSettings, 8);
    sViewsWithIds.put(R.id.searchContainer, 9);
    sViewsWithIds.put(R.id.searchInput, 10);
    sViewsWithIds.put(R.id.filter, 11);
    sViewsWithIds.put(R.id.toolbar_bottom_line, 12);
  }

  /**
   * All bits set, so the binding counts as pending until the constructor's invalidateAll narrows
   * the flags to 1.
   */
  private long mDirtyFlags = -1;

  @NonNull
  private final LinearLayout mboundView0;

  public ToolBarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root at index 0 plus the 12 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ToolBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (co.torvotro.cinema.view.cast.CastButton) bindings[7]
        , (android.widget.Button) bindings[11]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.SearchView) bindings[10]
        , (android.view.View) bindings[12]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root; setRootTag then stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Guarded by this object's lock because hasPendingBindings and executeBindings share the
        // flags.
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
    // There are no variable fields, so nothing is stored and the result is true for any variable
    // id.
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
}
