/*
 * Inflates the card_downloaded_episode layout into itself through a swipe-reveal binding. It
 * widens the swipe layout to the screen width, clips the action icon to its outline and installs a
 * long-click listener of kind 1. MovieItemView3 is built the same way but passes kind 0.
 */
package app.ui.cards;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.FileStorage;
import app.ui.binding.BaseSwipeRevealBinding;
import co.torvotro.cinema.R;
import co.torvotro.cinema.utilities.AppUtils;
import unnamed.ViewExtensionsKt;

public final class ProfileItemView extends ConstraintLayout {

    public final FileStorage helper;
    public final BaseSwipeRevealBinding binding;

    public ProfileItemView(Context ctx) {
        super(ctx, null);
        this.binding = (BaseSwipeRevealBinding) ViewExtensionsKt.inflateBinding(this, R.layout.card_downloaded_episode, true);
        // A FileStorage instance obtained through its companion for this context.
        this.helper = FileStorage.Companion.instance(ctx);

        BaseSwipeRevealBinding revealBinding = this.binding;
        // Done after inflation, when the swipe layout already has layout params.
        revealBinding.swipeLayout.getLayoutParams().width = AppUtils.getScreenWidth(ctx);

        this.binding.actionIcon.setClipToOutline(true);
        // Kind 1 tells ItemLongClickListener this is the downloaded-episode card.
        this.binding.container.setOnLongClickListener(new ItemLongClickListener(this, 1));
    }

    /**
     * Exposes the binding so callers can fill the inflated views.
     */
    public final BaseSwipeRevealBinding getBinding() {
        return this.binding;
    }

}
