/*
 * Holder for one custom-list entry. bind turns the CustomListItem into a Data for a poster card
 * and sets the card's click handler. It shows a side image as a clickable control only on the
 * adapter's selected show, and only when an observer is set.
 */
package co.torvotro.cinema.view.adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.callbacks.CustomListDetailObserver;
import app.ui.cards.PosterCardView;
import co.torvotro.cinema.model.data_models.response_models.Data;
import co.torvotro.cinema.model.data_models.response_models.Style;
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem;

import unnamed.ViewExtensionsKt;
import C2.ClickDispatcher;

public final class CustomListItemViewHolder extends BindableViewHolder {
    public final CustomListItemAdapter adapter;

    public final PosterCardView clickListener;

    public final ImageView imageView;

    public CustomListItemViewHolder(CustomListItemAdapter adapter, PosterCardView posterCardView, ImageView imageView, FrameLayout layout) {
        super(layout);
        this.adapter = adapter;
        this.clickListener = posterCardView;
        this.imageView = imageView;
    }


    @Override
    public final void bind(Object item) {
        CustomListItem customListItem;
        PosterCardView posterCardView = this.clickListener;
        customListItem = (CustomListItem) item;
        // The Data carries the show id, the show type or an empty string when that is null, the
        // layout tag normalPoster, a Style holding only the poster URL, and the title. All other
        // fields stay null or false.
        posterCardView.bind(new Data(customListItem.getShowId(), customListItem.getShowType() == null ? "" : customListItem.getShowType(), null, "normalPoster", null, null, null, null, new Style(null, customListItem.getPosterUrl(), null), customListItem.getTitle(), null, null, false, null, null, null, null, null, null));
        this.clickListener.setOnClickListener(new ClickDispatcher(adapter, customListItem, this, 7));
        CustomListDetailObserver customListDetailObserver = adapter.observer;
        ImageView imageView = this.imageView;
        // On every other row the image is hidden and its listener cleared, so a recycled holder
        // does not keep the previous row's handler.
        if (customListDetailObserver == null || this.adapter.selectedShowId != customListItem.getShowId()) {
            ViewExtensionsKt.makeGone(imageView);
            imageView.setOnClickListener(null);
            return;
        }
        ViewExtensionsKt.makeVisible(imageView);
        imageView.setOnClickListener(new CustomListItemClickListener(customListDetailObserver, customListItem, 0));
    }
}
