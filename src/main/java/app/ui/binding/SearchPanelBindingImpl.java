package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the other implementations, this class maps no views itself: callers pass every view to
 * the public constructor.
 */
public final class SearchPanelBindingImpl extends SearchPanelBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // Slots one to eleven are declared, but no constructor here calls mapBindings, so this table
    // is not read by this class.
    viewIdIndexes = new SparseIntArray();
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

  /**
   * Never set above zero in this class, so hasPendingBindings reports false unless something else
   * writes the field.
   */
  public long mDirtyFlags;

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
   * Hands the given views straight to the superclass and requests no initial rebind.
   */
  public SearchPanelBindingImpl(View root, AppCompatImageButton backButton,
      LinearLayout searchContainer, AppCompatImageButton clearButton, TextView titleText,
      AppCompatEditText searchInput, RecyclerView resultList, LinearLayout emptyContainer,
      TextView emptyText, TextView errorText, AppCompatImageButton micButton, TextView subtitleText,
      TextView footerText) {
    super(root, backButton, searchContainer, clearButton, titleText, searchInput, resultList,
        emptyContainer, emptyText, errorText, micButton, subtitleText, footerText);
  }
}
