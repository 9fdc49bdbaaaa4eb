/*
 * Holds typed references to the views of a player screen rooted at a ConstraintLayout: back and
 * cast buttons, two images, a loading view, a divider, a retry button and a list. The constructor
 * gives ViewDataBinding a null component and zero observable local fields. It then stores each
 * argument in the field at the matching position.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.cinema.view.LoadingView;
import co.torvotro.cinema.view.cast.CastButton;

import com.google.android.material.button.MaterialButton;

public abstract class CastPlayerBinding extends ViewDataBinding {
    public final Button backButton;
    public final CastButton castButton;
    public final ImageView posterImage;
    public final ImageView logoImage;
    public final LoadingView loadingView;
    public final View divider;
    public final MaterialButton retryButton;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    /**
     * Both images are of type ImageView, so swapping the third and fourth arguments still
     * compiles. It would simply assign the poster and logo the other way round.
     */
    public CastPlayerBinding(View view, Button button, CastButton castButton, ImageView imageView, ImageView imageView2, LoadingView loadingView, View view2, MaterialButton materialButton, RecyclerView recyclerView, ConstraintLayout constraintLayout) {
        super((Object) null, view, 0);
        this.backButton = button;
        this.castButton = castButton;
        this.posterImage = imageView;
        this.logoImage = imageView2;
        this.loadingView = loadingView;
        this.divider = view2;
        this.retryButton = materialButton;
        this.recyclerView = recyclerView;
        this.rootLayout = constraintLayout;
    }

}
