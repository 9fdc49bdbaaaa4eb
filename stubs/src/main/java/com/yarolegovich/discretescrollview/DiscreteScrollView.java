// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry here
// serves: a horizontal RecyclerView that scrolls item by item and centres the item it stops on.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    /**
     * Only this code constructor exists here, whereas the library also offers the AttributeSet
     * constructors that layout inflation needs.
     */
    public DiscreteScrollView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        // A fling or drag ends on one item, centred.
        snapHelper.attachToRecyclerView(this);
    }

    /** The adapter position of the centred item, or NO_POSITION before the first layout. */
    int getCurrentItem() {
        // The library's getCurrentItem is public, but here it is package-private and found through
        // the snap helper.
        View centred = snapHelper.findSnapView(getLayoutManager());
        return centred == null ? NO_POSITION : getChildAdapterPosition(centred);
    }

    /** Scrolls until the item at position stands in the centre. */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }
}
