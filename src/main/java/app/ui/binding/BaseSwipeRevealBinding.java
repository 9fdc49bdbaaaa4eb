/*
 * Holds eight final views of a swipe-reveal row, set once by a subclass constructor: an action
 * icon, a button, a frame container, title, subtitle and type texts, a progress bar and the
 * SwipeRevealLayout.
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

public abstract class BaseSwipeRevealBinding extends ViewDataBinding {

    public final ImageView actionIcon;

    public final MaterialButton button;

    public final FrameLayout container;

    public final TextView title;

    public final TextView subtitle;

    public final ProgressBar loading;

    public final SwipeRevealLayout swipeLayout;

    public final TextView type;

    /**
     * Arguments map to fields in order; the three TextViews go to title, subtitle and type in
     * turn, so callers must pass them in exactly that sequence.
     */
    public BaseSwipeRevealBinding(View view, ImageView imageView, MaterialButton materialButton, FrameLayout frameLayout, TextView textView, TextView textView2, ProgressBar progressBar, SwipeRevealLayout swipeRevealLayout, TextView textView3) {
        super((Object) null, view, 0);
        this.actionIcon = imageView;
        this.button = materialButton;
        this.container = frameLayout;
        this.title = textView;
        this.subtitle = textView2;
        this.loading = progressBar;
        this.swipeLayout = swipeRevealLayout;
        this.type = textView3;
    }
}
