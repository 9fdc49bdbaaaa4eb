/*
 * A full-width, endless carousel that advances by one card on a timer. bind wraps the section's
 * items in an InfiniteScrollAdapter and starts at the wrapper position for item 0. It then posts a
 * self-rescheduling runnable on a main-thread Handler. The runnable moves one card per tick until
 * the view is detached or has no items. Rebinding clears any pending ticks before starting new
 * ones, so timers never stack.
 */
package app.ui.cards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.dispatch.TaskRunnable;
import co.torvotro.cinema.utilities.AppUtils;
import co.torvotro.cinema.view.adapters.SectionItemAdapter;
import co.torvotro.cinema.view.adapters.ItemActionListener;
import co.torvotro.cinema.model.data_models.response_models.Section;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;

public final class AutoScrollCarousel extends ConstraintLayout {
    public final DiscreteScrollView carousel;
    public SectionItemAdapter itemAdapter;
    public InfiniteScrollAdapter infiniteAdapter;
    /**
     * Bound to the main looper, so the scroll runnable touches the view on the UI thread.
     */
    public final Handler handler;
    public final ConstraintSet layoutParams;
    /**
     * The wrapper's adapter position, not an item index. Each tick raises it by one.
     */
    public int position;
    /**
     * The wait between ticks in milliseconds, read again on each repost, so changing it affects
     * the next tick.
     */
    public long autoScrollDelay;
    public TaskRunnable scrollTask;

    public AutoScrollCarousel(Context ctx) {
        super(ctx, null);
        this.carousel = new DiscreteScrollView(ctx);
        this.handler = new Handler(Looper.getMainLooper());
        this.layoutParams = new ConstraintSet();
        // 3000 ms: the first move comes 3 s after bind, and then one move every 3 s.
        this.autoScrollDelay = 3000L;


        this.carousel.setId(View.generateViewId());

        this.addView(this.carousel);

        // Works only because addView has already given the carousel layout params; reading them
        // earlier would return null.
        this.carousel.getLayoutParams().width = AppUtils.getScreenWidth(ctx);

    }

    /**
     * Shows the section's items in an endless carousel that moves one card on every
     * autoScrollDelay ms; a rebind replaces the items and restarts the timer.
     */
    public void bind(Section section, ItemActionListener listener, RecyclerView.RecycledViewPool pool) {
        // A null listener is replaced by a callback that does nothing, so the adapter never
        // receives null.
        itemAdapter = new SectionItemAdapter(listener != null ? listener : (index, action) -> { });
        infiniteAdapter = InfiniteScrollAdapter.wrap(itemAdapter);
        carousel.setRecycledViewPool(pool);
        carousel.setAdapter(infiniteAdapter);
        if (section.getData() != null) {
            // Items are copied into a new list. A null section data list leaves the adapter with
            // whatever it held after construction.
            itemAdapter.setItems(new ArrayList<Object>(section.getData()));
        }
        // The wrapper exposes a very large position range. Starting at the position for real item
        // 0 lets the carousel move forward for a long time without reaching an end.
        position = infiniteAdapter.getClosestPosition(0);
        carousel.scrollToPosition(position);
        // Drops every pending tick from an earlier bind on this handler before posting a new one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returning here without reposting ends the loop; only another bind restarts it.
                if (!isAttachedToWindow() || itemAdapter.getItemCount() == 0) return;
                // The pre-increment sends the carousel to the next wrapper position. For example,
                // position 1000 scrolls to 1001.
                carousel.smoothScrollToPosition(++position);
                handler.postDelayed(this, autoScrollDelay);
            }
        }, autoScrollDelay);
    }

}
