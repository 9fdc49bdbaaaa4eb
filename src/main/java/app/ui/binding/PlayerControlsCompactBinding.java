package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

/**
 * Compact player controls. There is no one-argument constructor here, so VIEW_IDS is not used by
 * this class itself.
 */
public final class PlayerControlsCompactBinding extends PlayerControlsBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray viewIdsArray = new SparseIntArray();
        VIEW_IDS = viewIdsArray;
        // The values are slots 1 to 19. Only a caller that builds an array from this map would use
        // them.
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
     * There is no initialiser and no constructor sets this field, so it stays 0. As a result y()
     * returns false until the field is written elsewhere.
     */
    public long dirtyFlags;

    // Clears the pending binding flags
    @Override
    public final void x() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean y() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * All views must be passed in ready-made. This constructor does not call D or B and does not
     * set the pending flag.
     */
    public PlayerControlsCompactBinding(View view, Button button, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, ConstraintLayout constraintLayout2, ImageView imageView4, ImageView imageView5, ProgressBar progressBar, TextView textView3, ImageView imageView6, ImageView imageView7, TextView textView4, ImageView imageView8, Slider slider, TextView textView5, View view2) {
        super(view, button, constraintLayout, imageView, textView, imageView2, imageView3, textView2, constraintLayout2, imageView4, imageView5, progressBar, textView3, imageView6, imageView7, textView4, imageView8, slider, textView5, view2);
    }
}
