// Stand-in for DiscreteScrollView's InfiniteScrollAdapter (com.yarolegovich.discretescrollview):
// wraps an adapter so its items repeat without end in both directions; the list starts in the
// middle of that range.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final int CENTER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter<T> wrapped;
    private RecyclerView recyclerView;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { refresh(); }
            @Override public void onItemRangeChanged(int start, int count) { refresh(); }
            @Override public void onItemRangeInserted(int start, int count) { refresh(); }
            @Override public void onItemRangeRemoved(int start, int count) { refresh(); }
            @Override public void onItemRangeMoved(int from, int to, int count) { refresh(); }
        });
    }

    /** Position of the centred item within the wrapped adapter. */
    public int getRealCurrentPosition() {
        return toReal(currentPosition());
    }

    /** The position of the copy of wrapped item realPosition nearest to the centred item. */
    public int getClosestPosition(int realPosition) {
        int current = currentPosition();
        int count = wrapped.getItemCount();
        if (count == 0) return current;
        int delta = realPosition - toReal(current);
        // Go the shorter way round.
        if (delta > count / 2) delta -= count;
        else if (delta < -count / 2) delta += count;
        return current + delta;
    }

    @Override
    public int getItemCount() {
        int count = wrapped.getItemCount();
        return count <= 1 ? count : Integer.MAX_VALUE;
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(toReal(position));
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, toReal(position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Any RecyclerView is accepted here, whereas the library throws unless the view uses
        // DiscreteScrollView's own layout manager.
        this.recyclerView = recyclerView;
        recyclerView.scrollToPosition(startPosition());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    private void refresh() {
        notifyDataSetChanged();
        if (recyclerView != null) recyclerView.scrollToPosition(startPosition());
    }

    /** The first copy of item 0 at or after the middle of the range. */
    private int startPosition() {
        int count = wrapped.getItemCount();
        return count <= 1 ? 0 : CENTER - CENTER % count;
    }

    private int currentPosition() {
        int current = recyclerView instanceof DiscreteScrollView
                ? ((DiscreteScrollView) recyclerView).getCurrentItem() : RecyclerView.NO_POSITION;
        return current == RecyclerView.NO_POSITION ? startPosition() : current;
    }

    /**
     * The library exposes this mapping publicly as getRealPosition and also offers
     * getRealItemCount, but here the mapping stays private.
     */
    private int toReal(int position) {
        int count = wrapped.getItemCount();
        return count <= 1 ? position : position % count;
    }
}
