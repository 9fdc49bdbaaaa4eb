/*
 * Builds ImageCardBinding2 from a six-slot mapBindings array that holds the root at slot 0 and
 * five listed ids at slots 1 to 5. Construction marks bindings pending and requests a rebind, and
 * executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageCardBindingImpl extends ImageCardBinding2 {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray viewIdIndexes;

  static {
    // The root is found by its layout tag, so it needs no entry here.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(2131362843, 1);
    viewIdIndexes.put(2131362807, 2);
    viewIdIndexes.put(2131362564, 3);
    viewIdIndexes.put(2131363153, 4);
    viewIdIndexes.put(2131362809, 5);
  }

  public long mDirtyFlags;

  public ImageCardBindingImpl(View root) {
    // Six slots cover the root and indices 1 to 5.
    this(root, mapBindings(null, root, 6, null, viewIdIndexes));
  }

  private ImageCardBindingImpl(View _root, Object[] _bindings) {
    // For the last three arguments, slot order runs backwards from argument order: imageView is
    // slot 3, dividerView slot 2 and badgeIcon slot 1.
    super(_root, ((ConstraintLayout) _bindings[0]) , ((ImageView) _bindings[3]) , ((View) _bindings[2]) , ((ImageView) _bindings[1]) );
    this.mDirtyFlags = -1L;
    // rootLayout is the slot 0 root, so its layout tag is the one cleared.
    rootLayout.setTag(null);
    setRootTag(_root);
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
