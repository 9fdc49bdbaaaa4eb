/*
 * Binds a list-item layout whose root is a LinearLayout. mapBindings walks the inflated tree into
 * six slots, and slot 0 becomes the inherited container. The binding is then tagged on the root
 * and scheduled for one rebind. The dirty flag is the only state: executeBindings clears it and
 * hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListItemBinding extends CardBinding {
  /**
   * Maps each view ID to its slot in the array that mapBindings returns; slot 0 is kept for the
   * root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363153, 1);
    sViewsWithIds.put(2131362938, 2);
    sViewsWithIds.put(2131362020, 3);
    sViewsWithIds.put(2131363047, 4);
    sViewsWithIds.put(2131362191, 5);
  }

  public long mDirtyFlags = -1L;

  public CardListItemBinding(final View root) {
    // Six slots: the root at 0 plus the five mapped IDs at 1 to 5.
    this(root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private CardListItemBinding(final View root, final Object[] bindings) {
    super(root, (LinearLayout) bindings[0]);
    final CardView container = ((CardView) bindings[3]);
    final TextView progress = ((TextView) bindings[5]);
    final RecyclerView list = ((RecyclerView) bindings[2]);
    final TextView subtitleText = ((TextView) bindings[4]);
    final TextView titleText = ((TextView) bindings[1]);
    ((LinearLayout) this.container).setTag(null);
    // The tag-clearing line before this one needs this. because a local named container shadows
    // the field. mapBindings found views by their tags, so the root's tag is cleared once mapping
    // is done; setRootTag then stores the binding on the root.
    setRootTag(root);
    // mark all bindings dirty and schedule the first rebind
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

  /**
   * True from construction until executeBindings first runs, because the constructor sets the flag
   * to 1 and, within this class, only executeBindings resets it to 0.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
