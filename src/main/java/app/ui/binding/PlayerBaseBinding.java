/*
 * Abstract data-binding base for a media player layout, holding 27 view references as public final
 * fields: a PlayerView, a MaterialButton, ten ImageViews, seven TextViews, four ConstraintLayouts,
 * two CardViews, a StackView and a plain View. PlayerFullBinding finds these views with
 * mapBindings and passes them to the constructor, which stores each one once; nothing here binds
 * data or observes fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.button.MaterialButton;


public abstract class PlayerBaseBinding extends ViewDataBinding {
    public final MaterialButton playButton;
    public final PlayerView playerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView posterImage;
    public final TextView ratingText;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final ImageView backIcon;
    public final ImageView castIcon;
    public final ImageView fullscreenIcon;
    public final TextView timeText;
    public final ConstraintLayout controlsLayout;
    public final ConstraintLayout topBarLayout;
    public final CardView infoCard;
    public final ConstraintLayout bottomLayout;
    public final ImageView prevIcon;
    public final ImageView nextIcon;
    public final CardView thumbCard;
    public final ImageView thumbImage;
    /**
     * dividerView is typed StackView while dividerView2 is a plain View, so a subclass must cast
     * its lookup slots to those exact types.
     */
    public final StackView dividerView;
    public final View dividerView2;
    public final ImageView lockIcon;
    public final TextView errorText;
    public final ConstraintLayout loadingLayout;
    public final TextView episodeText;
    public final TextView seasonText;

    /**
     * Arguments are purely positional and many share a type, ten ImageViews and seven TextViews,
     * so swapping two of them still compiles and silently wires the wrong view to a field; keep
     * this order in step with PlayerFullBinding's super call.
     */
    public PlayerBaseBinding(View rootView, MaterialButton playButton, PlayerView playerView, TextView titleText, TextView subtitleText, ImageView posterImage, TextView ratingText, ImageView favoriteIcon, ImageView shareIcon, ImageView backIcon, ImageView castIcon, ImageView fullscreenIcon, TextView timeText, ConstraintLayout controlsLayout, ConstraintLayout topBarLayout, CardView infoCard, ConstraintLayout bottomLayout, ImageView prevIcon, ImageView nextIcon, CardView thumbCard, ImageView thumbImage, StackView dividerView, View dividerView2, ImageView lockIcon, TextView errorText, ConstraintLayout loadingLayout, TextView episodeText, TextView seasonText) {
        // No bound variables and no component, as the other bases do.
        super((Object) null, rootView, 0);
        // Each field is assigned exactly once, since all are final; a null argument leaves that
        // field null for the life of the binding.
        this.playButton = playButton;
        this.playerView = playerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.posterImage = posterImage;
        this.ratingText = ratingText;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.backIcon = backIcon;
        this.castIcon = castIcon;
        this.fullscreenIcon = fullscreenIcon;
        this.timeText = timeText;
        this.controlsLayout = controlsLayout;
        this.topBarLayout = topBarLayout;
        this.infoCard = infoCard;
        this.bottomLayout = bottomLayout;
        this.prevIcon = prevIcon;
        this.nextIcon = nextIcon;
        this.thumbCard = thumbCard;
        this.thumbImage = thumbImage;
        this.dividerView = dividerView;
        this.dividerView2 = dividerView2;
        this.lockIcon = lockIcon;
        this.errorText = errorText;
        this.loadingLayout = loadingLayout;
        this.episodeText = episodeText;
        this.seasonText = seasonText;
    }
}
