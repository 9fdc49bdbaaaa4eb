/*
 * Inflates the card_download layout into itself through a binding. It stretches the swipe layout
 * to the full screen width, clips the action icon to its outline and puts a kind-0 long-click
 * listener on the container.
 */
package app.ui.cards;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.FileStorage;
import app.ui.binding.BaseSwipeItemBinding;
import co.torvotro.cinema.R;
import co.torvotro.cinema.utilities.AppUtils;
import unnamed.ViewExtensionsKt;

public final class MovieItemView3 extends ConstraintLayout
{
    public final FileStorage helper;
    public final BaseSwipeItemBinding binding;

    public MovieItemView3(Context ctx, int bookedOnly)
    {
        super(ctx, null);
        this.binding = (BaseSwipeItemBinding) ViewExtensionsKt.inflateBinding(this, R.layout.card_download, true);
        // A FileStorage instance obtained through its companion for this context.
        this.helper = FileStorage.Companion.instance(ctx);
        // Sets the width after inflation, because the binding's views have layout params only at
        // that point.
        this.binding.swipeLayout.getLayoutParams().width = AppUtils.getScreenWidth(ctx);

        this.binding.actionIcon.setClipToOutline(true);
        // The same listener class is used by ProfileItemView with kind 1; 0 marks this card.
        this.binding.container.setOnLongClickListener(new ItemLongClickListener(this, 0));

    }

    /**
     * Exposes the binding so callers can fill the inflated views.
     */
    public final BaseSwipeItemBinding getBinding() {
        return this.binding;
    }

}
