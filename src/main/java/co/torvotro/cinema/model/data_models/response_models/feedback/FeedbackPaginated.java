package co.torvotro.cinema.model.data_models.response_models.feedback;

import java.util.List;

public abstract class FeedbackPaginated<T> {

    public abstract int getTotalPages();

    public abstract int getTotalCount();

    public abstract int getPage();

    public abstract int getLimit();

    public abstract List<T> getItems();

    /**
     * Pages are compared as returned, so a 1-based page equal to the total page count yields
     * false.
     */
    public final boolean getHasMore() {
        return getPage() < getTotalPages();
    }
}
