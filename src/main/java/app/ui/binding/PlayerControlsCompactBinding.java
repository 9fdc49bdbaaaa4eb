/*
 * Concrete binding for a twenty-slot layout. The root-only constructor builds the slot array, and
 * the private constructor casts the slots into PlayerControlsBinding's parameter order. It then
 * clears the panel's tag, attaches the binding to the root view and sets dirtyFlags to 1 before
 * requesting a rebind. executeBindings and hasPendingBindings share that flag under the instance
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

/**
 * Compact player controls (cast_controller): the one-argument constructor maps the views through
 * VIEW_IDS.
 */
public final class PlayerControlsCompactBinding extends PlayerControlsBinding {
    /**
     * Nineteen id keys map to slots 1 through 19. With the root ConstraintLayout in slot 0, that
     * gives the 20 slots requested from mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        viewIdsArray.put(2131362087, 1);
        viewIdsArray.put(2131363225, 2);
        viewIdsArray.put(2131362843, 3);
        viewIdsArray.put(2131363153, 4);
        viewIdsArray.put(2131362564, 5);
        viewIdsArray.put(2131362858, 6);
        viewIdsArray.put(2131363006, 7);
        viewIdsArray.put(2131362186, 8);
        viewIdsArray.put(2131362540, 9);
        viewIdsArray.put(2131362912, 10);
        viewIdsArray.put(2131362834, 11);
        viewIdsArray.put(2131362267, 12);
        viewIdsArray.put(2131362046, 13);
        viewIdsArray.put(2131362620, 14);
        viewIdsArray.put(2131362624, 15);
        viewIdsArray.put(2131362623, 16);
        viewIdsArray.put(2131362625, 17);
        viewIdsArray.put(2131362619, 18);
        viewIdsArray.put(2131362622, 19);
    }

    /**
     * This field has no initializer, so it is 0 after the view-taking constructor. Only the
     * private constructor raises it, first to -1 and then to 1.
     */
    public long dirtyFlags;

    // Clears the pending binding flags
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the views ready-made; this constructor alone does not call setRootTag or requestRebind.
     */
    public PlayerControlsCompactBinding(View view, Button button, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, ConstraintLayout constraintLayout2, ImageView imageView4, ImageView imageView5, ProgressBar progressBar, TextView textView3, ImageView imageView6, ImageView imageView7, TextView textView4, ImageView imageView8, Slider slider, TextView textView5, View view2) {
        // Because dirtyFlags stays 0 here, hasPendingBindings returns false for a binding built
        // this way.
        super(view, button, constraintLayout, imageView, textView, imageView2, imageView3, textView2, constraintLayout2, imageView4, imageView5, progressBar, textView3, imageView6, imageView7, textView4, imageView8, slider, textView5, view2);
    }

    public PlayerControlsCompactBinding(View root) {
        this(root, mapBindings(null, root, 20, null, VIEW_IDS));
    }

    // Slot 9 is a LinearLayout that is cast but not handed to the binding.
    private PlayerControlsCompactBinding(View root, Object[] boundViews) {
        // Slot to field: button 13, panel 0, icon 1, title 8, thumbnail 12, arrow 5, subtitle 18,
        // footer 14, shadow 19, badgeIcon 16, progress 15, statusText 17, playIcon 11, menuIcon 3,
        // durationText 6, coverImage 10, seekBar 7, elapsedText 4, divider 2.
        this(root, (Button) boundViews[13], (ConstraintLayout) boundViews[0], (ImageView) boundViews[1],
                (TextView) boundViews[8], (ImageView) boundViews[12], (ImageView) boundViews[5],
                (TextView) boundViews[18], (ConstraintLayout) boundViews[14], (ImageView) boundViews[19],
                (ImageView) boundViews[16], (ProgressBar) boundViews[15], (TextView) boundViews[17],
                (ImageView) boundViews[11], (ImageView) boundViews[3], (TextView) boundViews[6],
                (ImageView) boundViews[10], (Slider) boundViews[7], (TextView) boundViews[4], (View) boundViews[2]);
        LinearLayout linearLayout9 = (LinearLayout) boundViews[9];
        dirtyFlags = -1L;
        // panel holds slot 0, the root, so its tag is cleared before setRootTag stores this
        // binding on the root view.
        panel.setTag(null);
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a pass through executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }

    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return true; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
