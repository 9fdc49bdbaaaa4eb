/*
 * Holds seventeen player-screen views as final fields, set by the constructor from arguments a
 * subclass supplies. Three accessors expose some of them under role names. The super call passes
 * no binding component and zero observed fields.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import co.torvotro.cinema.view.player.PlayerController;
import co.torvotro.cinema.view.player.WatchPartyChatPanel;

import com.google.android.material.button.MaterialButton;

public abstract class PlayerBinding2 extends ViewDataBinding {

    public final ImageView background;
    public final Button button;
    public final Button button2;
    public final MaterialButton button3;
    public final ConstraintLayout container;
    public final ImageView image;
    public final PlayerView player;
    public final WatchPartyChatPanel playerChat;
    public final PlayerController playerController;
    public final LinearLayout playerControlPanel;
    public final TextView playerLoadingInfo;
    public final FrameLayout playerChatContainer;
    public final ProgressBar progress;
    public final TextView text;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    public PlayerBinding2(View view, ConstraintLayout constraintLayout, ImageView imageView, Button button, TextView textView, TextView textView2, ProgressBar progressBar, PlayerController playerController, PlayerView playerView, ImageView imageView2, Button button2, MaterialButton materialButton, FrameLayout frameLayout, WatchPartyChatPanel watchPartyChatPanel, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout) {
        super((Object) null, view, 0);
        // Argument order is not field order. Counting after the root view, the fourteenth argument
        // goes to text3, the fifteenth to text4 and the sixteenth to playerLoadingInfo. A subclass
        // passing views by position must match this list.
        this.container = constraintLayout;
        this.background = imageView;
        this.button = button;
        this.text = textView;
        this.text2 = textView2;
        this.progress = progressBar;
        this.playerController = playerController;
        this.text3 = textView3;
        this.player = playerView;
        this.image = imageView2;
        this.button2 = button2;
        this.button3 = materialButton;
        this.text4 = textView4;
        this.playerChatContainer = frameLayout;
        this.playerChat = watchPartyChatPanel;
        this.playerLoadingInfo = textView5;
        this.playerControlPanel = linearLayout;
    }

    /** The skip-intro button and the fast-seek labels under the names the seek code reads. */
    public MaterialButton getSkipButton() { return button3; }
    /**
     * The forward indicator is text, the fourth argument after the root view, and the backward one
     * below is text2, the fifth. Swapping them in the constructor swaps the two labels.
     */
    public TextView getFastSeekForwardIndicator() { return text; }
    public TextView getFastSeekBackwardIndicator() { return text2; }
}
