/*
 * Holds fifteen final view references for a swipeable row: four ImageViews, three MaterialButtons,
 * two progress bars, four TextViews, a frame container and the SwipeRevealLayout. A subclass maps
 * the layout and passes them positionally, and the constructor assigns them in parameter order,
 * which here matches the field order.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.torvotro.cinema.utilities.SwipeRevealLayout;

import com.google.android.material.button.MaterialButton;

public abstract class BaseSwipeItemBinding extends ViewDataBinding {

    public final ImageView actionIcon;

    public final MaterialButton button;

    public final FrameLayout container;

    public final ProgressBar loading;

    public final ImageView logo;

    public final ImageView options;

    public final TextView subtitle;

    public final TextView title;

    public final TextView type;

    public final ProgressBar upload;

    public final ImageView uploadIc;

    public final MaterialButton uploadIcon;

    public final SwipeRevealLayout swipeLayout;

    public final TextView titleText;

    public final MaterialButton actionButton;

    /**
     * Four ImageViews, four TextViews, three MaterialButtons and two ProgressBars share types, so
     * only argument position decides which view lands in which field.
     */
    public BaseSwipeItemBinding(View view, ImageView imageView, MaterialButton materialButton, FrameLayout frameLayout, ProgressBar progressBar, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, ProgressBar progressBar2, ImageView imageView4, MaterialButton materialButton2, SwipeRevealLayout swipeRevealLayout, TextView textView4, MaterialButton materialButton3) {
        super((Object) null, view, 0);
        this.actionIcon = imageView;
        this.button = materialButton;
        this.container = frameLayout;
        this.loading = progressBar;
        this.logo = imageView2;
        this.options = imageView3;
        this.subtitle = textView;
        this.title = textView2;
        this.type = textView3;
        this.upload = progressBar2;
        this.uploadIc = imageView4;
        this.uploadIcon = materialButton2;
        // SwipeItemBinding passes its layout root here, so this field is the row's root view.
        this.swipeLayout = swipeRevealLayout;
        this.titleText = textView4;
        this.actionButton = materialButton3;
    }
}
