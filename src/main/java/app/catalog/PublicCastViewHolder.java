/*
 * Adapter view holder that shows a PublicCast in a ContentCardView: bind converts the item to Data
 * with ModelsMapperKt.toData and passes that to the card's own bind.
 */
package app.catalog;

import app.ui.cards.ContentCardView;

import co.torvotro.cinema.model.data_models.response_models.Data;
import co.torvotro.cinema.model.data_models.response_models.PublicCast;
import co.torvotro.cinema.model.data_models.response_models.Style;
import co.torvotro.cinema.utilities.ModelsMapperKt;
import co.torvotro.cinema.view.adapters.BindableViewHolder;

public final class PublicCastViewHolder extends BindableViewHolder {

    public final ContentCardView callback;

    public PublicCastViewHolder(ContentCardView contentCardView) {
        super(contentCardView);
        this.callback = contentCardView;
    }

    @Override
    public final void bind(Object obj) {
        // The item arrives untyped, so any item that is not a PublicCast fails here with
        // ClassCastException.
        PublicCast publicCast = (PublicCast) obj;
        this.callback.bind(ModelsMapperKt.toData(publicCast));
    }
}
