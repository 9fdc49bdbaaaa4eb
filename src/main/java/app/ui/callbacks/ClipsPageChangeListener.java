/*
 * Acts as a ViewPager2 page callback in one of two roles, chosen by mode. In mode 0 it drives a
 * ClipsFragment's feed. The clip at a page being scrolled is marked as not playing, and the
 * selected page's clip is marked as playing. Scrolling near the end of the list requests more
 * clips, either from the feed or from the shared clip's user. In the list role it forwards each
 * event to every callback in an ArrayList, in list order, and turns a change to that list during
 * dispatch into an IllegalStateException.
 */
package app.ui.callbacks;

import co.torvotro.cinema.model.data_models.response_models.Clip;
import co.torvotro.cinema.model.data_models.response_models.ClipsUser;
import co.torvotro.cinema.view.adapters.ClipsPagerAdapter;
import co.torvotro.cinema.view.fragments.ClipsFragment;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

// mode 0: clips feed fragment, 2: dispatches to a list of callbacks
public final class ClipsPageChangeListener extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    /**
     * Meaning of the delegate depends on mode: a ClipsFragment or a list of page callbacks.
     */
    public final int mode;
    /**
     * Cast on every event rather than in the constructor, so the caller must pair mode 0 with a
     * ClipsFragment and mode 2 with an ArrayList of callbacks, or the first event throws
     * ClassCastException.
     */
    public final Object delegate;

    public ClipsPageChangeListener(Object delegate, int type) {
        this.mode = type;
        this.delegate = delegate;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Mode 0 ignores scroll-state changes; only mode 2 forwards them.
        switch (this.mode) {
            case 2: {
                try {
                    // The ArrayList iterator is fail-fast, so a callback added or removed during
                    // dispatch makes next() throw ConcurrentModificationException, which is
                    // rethrown below with a clearer message.
                    Iterator iterator = ((ArrayList) this.delegate).iterator();
                    while (iterator.hasNext()) {
                        ((androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) iterator.next()).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            }

            default: {
                return;
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixels) {
        switch (this.mode) {
            case 0: {
                ClipsFragment fragment = (ClipsFragment) this.delegate;
                ClipsPagerAdapter feedAdapter = fragment.getFeedAdapter();
                if (feedAdapter != null) {
                    // The clip at the position being scrolled is marked as not playing;
                    // onPageSelected marks the page that is finally chosen as playing again.
                    List items = feedAdapter.getClips();
                    ((Clip) items.get(position)).setPlaying(false);

                    // Prefetch threshold: with 20 clips, stop is 15, so reaching any position from
                    // 15 on requests the next feed page, but only when no load is running and
                    // there is no shared clip.
                    int stop = items.size() - 5;
                    if (position >= stop && !fragment.getClipsViewModel().isLoading() && fragment.getSharedClipViewModel().clip == null) {
                        fragment.getClipsViewModel().getFeedClips(null);
                        // Sets the flag right after the request, so the many onPageScrolled calls
                        // of one swipe don't send the same request again until the flag is
                        // cleared.
                        fragment.getClipsViewModel().setLoading(true);
                    } else if (position + 1 >= items.size() && !fragment.getClipsViewModel().isLoading() && fragment.getSharedClipViewModel().clip != null) {
                        Clip currentClip = fragment.getSharedClipViewModel().clip;
                        if (currentClip != null) {
                            ClipsUser user = currentClip.getUser();
                            if (user != null) {
                                Number number = user.getId();
                                if (number != null) {
                                    int userId = number.intValue();
                                    // The restored position is increased by one before it is
                                    // passed on, so each fetch asks with the next value; the
                                    // increase also happens when status is null and no request is
                                    // made.
                                    fragment.setRestoredPosition(fragment.getRestoredPosition() + 1);
                                    String status = currentClip.getStatus();
                                    if (status != null) {
                                        fragment.getClipsViewModel().getUserClips(userId, fragment.getRestoredPosition(), status);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                try {
                    Iterator iterator = ((ArrayList) this.delegate).iterator();
                    while (iterator.hasNext()) {
                        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback listener = (androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) iterator.next();
                        listener.onPageScrolled(position, offset, pixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            }
            default: {
                return;
            }
        }

    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0: {
                ClipsFragment fragment = (ClipsFragment) this.delegate;
                // A negative position is ignored and leaves the current position unchanged.
                if (position >= 0) {
                    fragment.setCurrentPosition(position);
                    ClipsPagerAdapter feedAdapter = fragment.getFeedAdapter();
                    if (feedAdapter != null) {
                        // Marks the newly selected clip as playing, the counterpart of the
                        // not-playing mark set while scrolling.
                        Clip item = (Clip) feedAdapter.getClips().get(position);
                        item.setPlaying(true);
                    }
                }
                return;
            }
            // Any mode besides 0 dispatches to the callback list.
            default: {
                try {
                    ArrayList listeners = (ArrayList) this.delegate;
                    Iterator iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback listener = (androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback) iterator.next();
                        // Callbacks are notified in list order, so earlier-added callbacks see the
                        // selection first.
                        listener.onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            }

        }
    }

    /**
     * Creates the list role with an empty list of capacity 3; callbacks must be added to delegate
     * between events, never during a dispatch.
     */
    public ClipsPageChangeListener() {
        this(new ArrayList(3), 2);
    }
}
