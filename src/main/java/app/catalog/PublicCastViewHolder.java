package app.catalog;

import app.ui.cards.ContentCardView;

import co.torvotro.cinema.model.data_models.response_models.Data;
import co.torvotro.cinema.model.data_models.response_models.PublicCast;
import co.torvotro.cinema.model.data_models.response_models.Style;
import co.torvotro.cinema.view.adapters.BindableViewHolder;

public final class PublicCastViewHolder extends BindableViewHolder {

    public final ContentCardView callback;

    public PublicCastViewHolder(ContentCardView contentCardView) {
        super(contentCardView);
        this.callback = contentCardView;
    }

    @Override
    public final void bind(Object obj) {
        // The bound item must be a PublicCast, otherwise the cast throws ClassCastException.
        PublicCast publicCast = (PublicCast) obj;
        // the int masks make the default-argument constructors fill in every value passed as null
        Style style = new Style(null, publicCast.getImage(), null, 5, null);
        int id = publicCast.getId();
        String title = publicCast.getTitle();
        // Only the id, the title and a Style carrying the cast image reach the card.
        Data data = new Data(id, null, null, null, null, null, null, null, style, title, null, null, false, null, null,
                null, null, null, null, 523518, null);
        this.callback.bind(data);
    }
}
