/*
 * Supplies Filter results for a SubtitleAdapter by returning its whole item list, whatever the
 * constraint text.
 */
package app.ui.listeners2;

import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;

public final class CursorAdapterFilter extends Filter {
    // 0: publishes every item of a SubtitleAdapter.
    public final int mode;
    public BaseAdapter adapter;

    private void ignore(CharSequence charSequence, Filter.FilterResults results) {
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        // The constraint is never read, and the cast requires adapter to be a SubtitleAdapter;
        // count mirrors the list size, so an empty list gives 0.
        FilterResults filterResults = new FilterResults();
        ArrayList items = ((SubtitleAdapter) adapter).getItems();
        filterResults.values = items;
        filterResults.count = items.size();
        return filterResults;
    }

    /**
     * Nothing is applied here, so running the filter leaves the adapter's shown data as it was.
     */
    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
    }

    public CursorAdapterFilter(SubtitleAdapter itemListAdapter) {
        super();
        this.mode = 0;
        this.adapter = itemListAdapter;
    }
}
