/*
 * Turns an inflated layout into a SearchPanelBinding. The one-argument constructor runs
 * mapBindings over twelve slots, and the private constructor casts the slots, forwards them to the
 * public field constructor and then finishes setup. mDirtyFlags is the only state and is guarded
 * by this object's lock. It is set to 1 after lookup and reset to 0 by executeBindings, which
 * binds no values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for view_watch_party_chat_panel: the one-argument constructor maps the views.
 */
public final class SearchPanelBindingImpl extends SearchPanelBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    // Eleven ids fill slots 1 to 11, and slot 0 is the root searchContainer.
    viewIdIndexes.put(2131362039, 1);
    viewIdIndexes.put(2131362616, 2);
    viewIdIndexes.put(2131362181, 3);
    viewIdIndexes.put(2131363194, 4);
    viewIdIndexes.put(2131363148, 5);
    viewIdIndexes.put(2131362893, 6);
    viewIdIndexes.put(2131362895, 7);
    viewIdIndexes.put(2131362894, 8);
    viewIdIndexes.put(2131361987, 9);
    viewIdIndexes.put(2131362613, 10);
    viewIdIndexes.put(2131362976, 11);
  }

  public long mDirtyFlags;

  /**
   * Only resets the flag under the lock; the views keep whatever state callers gave them.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Hands the given views straight to the superclass; the one-argument constructor requests the
   * initial rebind.
   */
  public SearchPanelBindingImpl(View root, AppCompatImageButton backButton,
      LinearLayout searchContainer, AppCompatImageButton clearButton, TextView titleText,
      AppCompatEditText searchInput, RecyclerView resultList, LinearLayout emptyContainer,
      TextView emptyText, TextView errorText, AppCompatImageButton micButton, TextView subtitleText,
      TextView footerText) {
    // Called on its own, this constructor leaves mDirtyFlags at its default 0, so
    // hasPendingBindings returns false and no root tag is set.
    super(root, backButton, searchContainer, clearButton, titleText, searchInput, resultList,
        emptyContainer, emptyText, errorText, micButton, subtitleText, footerText);
  }

  public SearchPanelBindingImpl(View root) {
    // Twelve slots hold the root at 0 plus the eleven mapped ids.
    this(root, mapBindings(null, root, 12, null, viewIdIndexes));
  }

  private SearchPanelBindingImpl(View root, Object[] boundViews) {
    // Slots are cast in the public constructor's parameter order: backButton from slot 9,
    // micButton from slot 11 and footerText from slot 4.
    this(root, (AppCompatImageButton) boundViews[9], (LinearLayout) boundViews[0],
        (AppCompatImageButton) boundViews[1], (TextView) boundViews[3],
        (AppCompatEditText) boundViews[10], (RecyclerView) boundViews[2],
        (LinearLayout) boundViews[6], (TextView) boundViews[8], (TextView) boundViews[7],
        (AppCompatImageButton) boundViews[11], (TextView) boundViews[5], (TextView) boundViews[4]);
    mDirtyFlags = -1L;
    // searchContainer is the root from slot 0, so its layout tag is cleared here.
    searchContainer.setTag(null);
    setRootTag(root);
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
