/*
 * Binds a layout made of a single LinearLayout root with no ID-mapped children. The constructor
 * maps the root, clears its tag, registers the binding on it and requests one rebind, which only
 * clears the dirty flag.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;


public final class LinearLayoutBinding extends ViewDataBinding {
  public long mDirtyFlags = -1L;

  public LinearLayoutBinding(final View root) {
    // A null ID map and a size of one leave room for the root view alone, at slot 0.
    this(root, mapBindings(null, root, 1, null, null));
  }

  private LinearLayoutBinding(final View root, final Object[] bindings) {
    super((Object) null, root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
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
