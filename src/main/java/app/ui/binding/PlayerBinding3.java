/*
 * Binds the player screen layout, rooted in a ConstraintLayout, to the views of PlayerBinding2:
 * the player view, its controller, buttons, a progress bar, text labels and a chat panel.
 * mapBindings resolves eighteen slots through the ID map, and the constructor hands them to the
 * base class. It then clears the root tag, registers the binding on the root and schedules one
 * rebind. Binding state is a single dirty flag that executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;

import co.torvotro.cinema.view.player.PlayerController;
import co.torvotro.cinema.view.player.WatchPartyChatPanel;

import com.google.android.material.button.MaterialButton;

public final class PlayerBinding3 extends PlayerBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seventeen IDs map to slots 1 to 17; slot 0 stays for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362838, 1);
    sViewsWithIds.put(2131362422, 2);
    sViewsWithIds.put(2131362914, 3);
    sViewsWithIds.put(2131362269, 4);
    sViewsWithIds.put(2131362268, 5);
    sViewsWithIds.put(2131362913, 6);
    sViewsWithIds.put(2131362270, 7);
    sViewsWithIds.put(2131362271, 8);
    sViewsWithIds.put(2131363001, 9);
    sViewsWithIds.put(2131362554, 10);
    sViewsWithIds.put(2131362837, 11);
    sViewsWithIds.put(2131363259, 12);
    sViewsWithIds.put(2131363258, 13);
    sViewsWithIds.put(2131363256, 14);
    sViewsWithIds.put(2131363253, 15);
    sViewsWithIds.put(2131363255, 16);
    sViewsWithIds.put(2131363254, 17);
  }

  public long mDirtyFlags = -1L;

  public PlayerBinding3(final View root) {
    // Eighteen slots, one more than the highest mapped slot, 17.
    this(root, mapBindings(null, root, 18, null, sViewsWithIds));
  }

  private PlayerBinding3(final View root, final Object[] bindings) {
    // Arguments follow the base constructor's order: slot 0 (the root) comes first, slot 1 becomes
    // the PlayerView in eighth place, and slot 17 becomes the WatchPartyChatPanel. A wrong view
    // type in the layout fails here with ClassCastException.
    super(root, (ConstraintLayout) bindings[0], (ImageView) bindings[5], (Button) bindings[4],
        (TextView) bindings[7], (TextView) bindings[8], (ProgressBar) bindings[10],
        (PlayerController) bindings[11], (PlayerView) bindings[1], (ImageView) bindings[6],
        (Button) bindings[3], (MaterialButton) bindings[9], (FrameLayout) bindings[15],
        (WatchPartyChatPanel) bindings[17], (TextView) bindings[16], (TextView) bindings[14],
        (TextView) bindings[13], (LinearLayout) bindings[12]);
    final Guideline orientationGuide = ((Guideline) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root, which lets DataBindingUtil.getBinding find it from the
    // view.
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
