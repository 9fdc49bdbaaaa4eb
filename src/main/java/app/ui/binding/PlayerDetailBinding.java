/*
 * Keeps twenty-eight views of a screen as final fields set once by the constructor, and exposes
 * two of them through accessors for the next-episode countdown. The super call passes no binding
 * component and zero observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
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

public abstract class PlayerDetailBinding extends ViewDataBinding {

    /**
     * Several names do not match their types. textView, textView2 and textView7 are
     * MaterialButtons, and button3 and title are ImageViews, so go by the declared type.
     */
    public final ImageView avatar;
    public final MaterialButton button;
    public final MaterialButton button2;
    public final ImageView button3;
    public final MaterialButton button4;
    public final TextView caption;
    public final CastButton castButton;
    public final ConstraintLayout container;
    public final ImageView cover;
    public final ConstraintLayout detail;
    public final TextView elapsed;
    public final ImageView failed;
    public final LinearLayout head;
    public final ProgressBar horizontal;
    public final ImageView icon;
    public final RecyclerView list;
    public final LoadingView loading;
    public final NestedScrollView nested;
    public final Slider slider;
    public final MaterialButton textView;
    public final MaterialButton textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final MaterialButton textView7;
    public final ImageView title;
    public final ImageView vertical;

    public PlayerDetailBinding(View view, ImageView imageView, CastButton castButton, ImageView imageView2, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, MaterialButton materialButton, ImageView imageView3, LoadingView loadingView, NestedScrollView nestedScrollView, TextView textView3, ProgressBar progressBar, ImageView imageView4, TextView textView4, MaterialButton materialButton2, ImageView imageView5, MaterialButton materialButton3, TextView textView5, MaterialButton materialButton4, ImageView imageView6, RecyclerView recyclerView, MaterialButton materialButton5, Slider slider, LinearLayout linearLayout, MaterialButton materialButton6, TextView textView6, ImageView imageView7) {
        super((Object) null, view, 0);
        // Each field takes its value from a named parameter, and the assignments are not in
        // argument order. For example, textView (the sixth argument, a TextView) goes to caption,
        // textView2 goes to elapsed, materialButton goes to the field textView, and imageView7,
        // the last argument, goes to vertical.
        this.cover = imageView;
        this.castButton = castButton;
        this.detail = constraintLayout;
        this.caption = textView;
        this.elapsed = textView2;
        this.textView = materialButton;
        this.loading = loadingView;
        this.head = linearLayout;
        this.textView5 = textView5;
        this.vertical = imageView7;
        this.button2 = materialButton3;
        this.textView6 = textView6;
        this.textView4 = textView4;
        this.button4 = materialButton5;
        this.container = constraintLayout2;
        this.horizontal = progressBar;
        this.avatar = imageView3;
        this.textView7 = materialButton6;
        this.icon = imageView2;
        this.textView2 = materialButton2;
        this.textView3 = textView3;
        this.button = materialButton4;
        this.button3 = imageView4;
        this.slider = slider;
        this.list = recyclerView;
        this.nested = nestedScrollView;
        this.failed = imageView5;
        this.title = imageView6;
    }

    /** The next-episode countdown text and its progress bar. */
    public TextView getNextEpisodeTimerTextView() { return textView4; }
    /**
     * The countdown progress is the field horizontal, which holds the thirteenth argument after
     * the root view and is the only ProgressBar. The countdown text above reads textView4, the
     * fifteenth argument.
     */
    public ProgressBar getNextEpisodeTimerProgress() { return horizontal; }
}
