/*
 * Binds a media detail screen with a ConstraintLayout root to the many view fields of
 * PlayerDetailBinding. mapBindings walks the inflated tree into twenty-nine slots using the ID
 * map. The constructor casts each slot to its expected type and passes the slots in the base
 * constructor's parameter order. It then clears the root's tag, registers the binding on the root
 * and requests a first rebind. executeBindings sets no view values; it only clears the dirty flag
 * that hasPendingBindings reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class MediaDetailBinding extends PlayerDetailBinding {
  /**
   * Each entry maps a view ID to a slot from 1 to 28; slot 0 is reserved for the root.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361929, 1);
    sViewsWithIds.put(2131363153, 2);
    sViewsWithIds.put(2131362122, 3);
    sViewsWithIds.put(2131362040, 4);
    sViewsWithIds.put(2131363252, 5);
    sViewsWithIds.put(2131361994, 6);
    sViewsWithIds.put(2131362078, 7);
    sViewsWithIds.put(2131362912, 8);
    sViewsWithIds.put(2131362834, 9);
    sViewsWithIds.put(2131362747, 10);
    sViewsWithIds.put(2131362748, 11);
    sViewsWithIds.put(2131362746, 12);
    sViewsWithIds.put(2131362749, 13);
    sViewsWithIds.put(2131362267, 14);
    sViewsWithIds.put(2131362185, 15);
    sViewsWithIds.put(2131362858, 16);
    sViewsWithIds.put(2131363006, 17);
    sViewsWithIds.put(2131362186, 18);
    sViewsWithIds.put(2131363060, 19);
    sViewsWithIds.put(2131362196, 20);
    sViewsWithIds.put(2131363072, 21);
    sViewsWithIds.put(2131362819, 22);
    sViewsWithIds.put(2131362836, 23);
    sViewsWithIds.put(2131362868, 24);
    sViewsWithIds.put(2131362950, 25);
    sViewsWithIds.put(2131362738, 26);
    sViewsWithIds.put(2131362933, 27);
    sViewsWithIds.put(2131362556, 28);
  }

  public long mDirtyFlags = -1L;

  public MediaDetailBinding(final View root) {
    // Twenty-nine slots hold indexes 0 to 28, one more than the highest slot in the map.
    this(root, mapBindings(null, root, 29, null, sViewsWithIds));
  }

  private MediaDetailBinding(final View root, final Object[] bindings) {
    // The order here is the base constructor's, not slot order: slot 1 is passed first, slot 0
    // (the root) goes fourth, and slot 5 goes last. Each cast throws ClassCastException if the
    // view found for that slot has another type, so the layout and this argument list must change
    // together.
    super(root, (ImageView) bindings[1], (CastButton) bindings[6], (ImageView) bindings[4],
        (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[7], (TextView) bindings[3],
        (TextView) bindings[18], (MaterialButton) bindings[20], (ImageView) bindings[14],
        (LoadingView) bindings[28], (NestedScrollView) bindings[26], (TextView) bindings[12],
        (ProgressBar) bindings[10], (ImageView) bindings[11], (TextView) bindings[13],
        (MaterialButton) bindings[22], (ImageView) bindings[9], (MaterialButton) bindings[23],
        (TextView) bindings[16], (MaterialButton) bindings[24], (ImageView) bindings[8],
        (RecyclerView) bindings[27], (MaterialButton) bindings[25], (Slider) bindings[17],
        (LinearLayout) bindings[19], (MaterialButton) bindings[21], (TextView) bindings[2],
        (ImageView) bindings[5]);
    final ConstraintLayout container = ((ConstraintLayout) bindings[15]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // mapBindings located views by their tags, so the root's tag is cleared once mapping is done;
    // the binding is then stored on the root.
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
