/*
 * Binds a ConstraintLayout-rooted player layout with no variables to PlayerBaseBinding.
 * mapBindings walks the view tree once and puts each of the 29 views whose ids are in
 * viewIdToIndex into a 30-slot array, with slot 0 being the root. The constructor casts 27 of
 * those slots to the types the base expects, clears the root's tag, stores this binding there and
 * schedules a first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;


public final class PlayerFullBinding extends PlayerBaseBinding {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131363249, 1);
        viewIdToIndex.put(2131363248, 2);
        viewIdToIndex.put(2131362979, 3);
        viewIdToIndex.put(2131363029, 4);
        viewIdToIndex.put(2131363251, 5);
        viewIdToIndex.put(2131363250, 6);
        viewIdToIndex.put(2131362835, 7);
        viewIdToIndex.put(2131363003, 8);
        viewIdToIndex.put(2131362503, 9);
        viewIdToIndex.put(2131362505, 10);
        viewIdToIndex.put(2131362504, 11);
        viewIdToIndex.put(2131362198, 12);
        viewIdToIndex.put(2131362032, 13);
        viewIdToIndex.put(2131362796, 14);
        viewIdToIndex.put(2131362797, 15);
        viewIdToIndex.put(2131362866, 16);
        viewIdToIndex.put(2131362272, 17);
        viewIdToIndex.put(2131362532, 18);
        viewIdToIndex.put(2131362063, 19);
        viewIdToIndex.put(2131362062, 20);
        viewIdToIndex.put(2131362987, 21);
        viewIdToIndex.put(2131362988, 22);
        viewIdToIndex.put(2131362455, 23);
        viewIdToIndex.put(2131363037, 24);
        viewIdToIndex.put(2131363208, 25);
        viewIdToIndex.put(2131363214, 26);
        viewIdToIndex.put(2131362035, 27);
        viewIdToIndex.put(2131361978, 28);
        viewIdToIndex.put(2131363192, 29);
    }

    public PlayerFullBinding(View rootView) {
        // 30 is one above the highest index, 29, so every table entry has a slot.
        this(rootView, mapBindings(null, rootView, 30, null, viewIdToIndex));
    }

    private PlayerFullBinding(View rootView, Object[] bindings) {
        // Arguments follow PlayerBaseBinding's parameter order, not slot order: playButton comes
        // from slot 28 (id 2131361978), playerView from slot 13, and loadingLayout, the 25th
        // argument, from slot 1 (id 2131363249). A view missing from the layout arrives as null;
        // one of the wrong class throws ClassCastException here.
        super(rootView, (MaterialButton) bindings[28], (PlayerView) bindings[13], (TextView) bindings[27], (TextView) bindings[20], (ImageView) bindings[19], (TextView) bindings[12], (ImageView) bindings[17], (ImageView) bindings[23], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10], (TextView) bindings[18], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[15], (CardView) bindings[7], (ConstraintLayout) bindings[16], (ImageView) bindings[3], (ImageView) bindings[21], (CardView) bindings[8], (ImageView) bindings[4], (StackView) bindings[24], (View) bindings[29], (ImageView) bindings[25], (TextView) bindings[26], (ConstraintLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        // The -1 is replaced by 1 under the lock a few lines below, before requestRebind runs.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading dirtyFlags under the same lock that executeBindings uses means a caller on
        // another thread sees the latest clear or set.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
