/*
 * Binds a thumbnail item with a ConstraintLayout root to the image and container fields of
 * ImageContainerBinding. mapBindings fills five slots: slot 1 becomes the image and slot 0 the
 * container. The root tag is then cleared, the binding is registered on the root, and one rebind
 * is requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailItemBinding extends ImageContainerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361927, 1);
    sViewsWithIds.put(2131363209, 2);
    sViewsWithIds.put(2131362060, 3);
    sViewsWithIds.put(2131363152, 4);
  }

  public long mDirtyFlags = -1L;

  public ThumbnailItemBinding(final View root) {
    this(root, mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private ThumbnailItemBinding(final View root, final Object[] bindings) {
    // Passing the ImageView before the ConstraintLayout selects the base constructor that takes
    // (View, ImageView, ViewGroup).
    super(root, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
    final TextView itemCount = ((TextView) bindings[3]);
    final TextView thumbItemTitle = ((TextView) bindings[4]);
    final TextView more = ((TextView) bindings[2]);
    ((ConstraintLayout) container).setTag(null);
    // container holds slot 0, the root, so the line before this one clears the tag that
    // mapBindings used to find it, and the binding is then stored on the root.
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
