package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ViewBindingBase;

/**
 * Binding for a layout whose only view is the root LinearLayout.
 */
public final class LinearLayoutBinding extends ViewBindingBase {
  public long mDirtyFlags = -1L;

  public LinearLayoutBinding(final View root) {
    // Passes no id table, because only the root in slot 0 is needed.
    this(root, mapBindings(root, 1, null));
  }

  private LinearLayoutBinding(final View root, final Object[] bindings) {
    super(0, root, null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // mark all bindings dirty and schedule the first rebind
    synchronized(this) {
        // Any nonzero value here reports pending bindings.
        mDirtyFlags = 0x1L;
    }
    // Runs after the flag is set so that the first pass is not skipped.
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
}
