/*
 * Abstract binding holder for nineteen views, each kept in a public final field. They are a
 * Button, two ConstraintLayouts, eight ImageViews, five TextViews, a ProgressBar, a Slider and a
 * plain View. The constructor only copies its arguments into fields in parameter order, so callers
 * must pass the views in exactly that order; PlayerControlsCompactBinding does so from its mapped
 * slots.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final Button actionButton;

    public final ConstraintLayout panel;

    public final ImageView icon;

    public final TextView title;

    public final ImageView thumbnail;

    public final ImageView arrow;

    public final TextView subtitle;

    public final ConstraintLayout footer;

    public final ImageView shadow;

    public final ImageView badgeIcon;

    public final ProgressBar progress;

    public final TextView statusText;

    public final ImageView playIcon;

    public final ImageView menuIcon;

    public final TextView durationText;

    public final ImageView coverImage;

    public final Slider seekBar;

    public final TextView elapsedText;

    public final View divider;

    /**
     * Eight ImageView and five TextView parameters share types, so swapping two of them still
     * compiles but binds the wrong view to a field.
     */
    public PlayerControlsBinding(View view, Button button, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, ImageView imageView3, TextView textView2, ConstraintLayout constraintLayout2, ImageView imageView4, ImageView imageView5, ProgressBar progressBar, TextView textView3, ImageView imageView6, ImageView imageView7, TextView textView4, ImageView imageView8, Slider slider, TextView textView5, View view2) {
        // Passes a null binding component and zero observed fields, so the base class watches no
        // observables.
        super((Object) null, view, 0);
        this.actionButton = button;
        this.panel = constraintLayout;
        this.icon = imageView;
        this.title = textView;
        this.thumbnail = imageView2;
        this.arrow = imageView3;
        this.subtitle = textView2;
        this.footer = constraintLayout2;
        this.shadow = imageView4;
        this.badgeIcon = imageView5;
        this.progress = progressBar;
        this.statusText = textView3;
        this.playIcon = imageView6;
        this.menuIcon = imageView7;
        this.durationText = textView4;
        this.coverImage = imageView8;
        this.seekBar = slider;
        this.elapsedText = textView5;
        this.divider = view2;
    }
}
