package app.ui.listeners2;

import android.database.Cursor;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

import widget.CursorListAdapter;

import java.util.ArrayList;

public final class CursorAdapterFilter extends Filter {
    // 0: publishes every item of an ItemListAdapter; 1: runs a suggestions query into a cursor.
    public final int mode;
    public BaseAdapter adapter;

    public CursorAdapterFilter() {
        super();
        this.mode = 1;
    }

    private void ignore(CharSequence charSequence, Filter.FilterResults results) {
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        switch (mode) {
            case 1: {
                CursorListAdapter cursorAdapter = (CursorListAdapter) adapter;
                return ((SuggestionsAdapter) cursorAdapter).convertToString((Cursor) resultValue);
            }
            default:
                return super.convertResultToString(resultValue);
        }
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {
            // Mode 0 ignores the constraint and always returns the adapter's full item list.
            case 0: {
                FilterResults filterResults = new FilterResults();
                ArrayList items = ((ItemListAdapter) adapter).items;
                filterResults.values = items;
                filterResults.count = items.size();
                return filterResults;
            }
            default: {
                String obj;
                Cursor cursor = null;
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) (CursorListAdapter) adapter;
                View v = suggestionsAdapter.mSearchView;
                // A null constraint is queried as an empty string.
                if (constraint == null) {
                    obj = "";
                } else {
                    obj = constraint.toString();
                }
                // Only query while the search view is actually shown.
                if (v.getVisibility() == 0 && v.getWindowVisibility() == 0) {
                    // Any runtime failure from the query is swallowed and treated as no results.
                    try {
                        cursor = suggestionsAdapter.getSearchManagerSuggestions(suggestionsAdapter.mSearchable, obj);
                        if (cursor != null) {
                            // Touching the count here makes the cursor run its query on the
                            // filtering thread rather than later on the UI thread.
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        cursor = null;
                    }
                }

                FilterResults filterResults = new FilterResults();
                // Without a cursor the result is count 0 with null values, which publishResults
                // leaves unapplied.
                if (cursor != null) {
                    filterResults.count = cursor.getCount();
                    filterResults.values = cursor;
                } else {
                    filterResults.count = 0;
                    filterResults.values = null;
                }
                return filterResults;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        switch (mode) {
            // Mode 0 publishes nothing; the items are already the adapter's own list.
            case 0:
                break;
            default: {
                CursorListAdapter cursorAdapter = (CursorListAdapter) adapter;
                Cursor oldCursor = cursorAdapter.cursor;
                Object obj = results.values;
                // A null result or the cursor already shown leaves the adapter unchanged, so the
                // current cursor is not replaced by itself.
                if (obj != null && obj != oldCursor) {
                    Cursor newCursor = (Cursor) obj;
                    ((SuggestionsAdapter) cursorAdapter).changeCursor(newCursor);
                }
                break;
            }
        }
    }

    public CursorAdapterFilter(ItemListAdapter itemListAdapter) {
        super();
        this.mode = 0;
        this.adapter = itemListAdapter;
    }
}
