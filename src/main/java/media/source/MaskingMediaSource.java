/*
 * Stands in for a wrapped media source until the source reports its real timeline. Until then it
 * exposes a placeholder or initial timeline. Periods requested early are kept as one pending
 * period and created in the wrapped source once a non-empty timeline arrives. Later, placeholder
 * period uids are translated to the real uid when periods are created, and back again through
 * unmaskPeriodId. The timeline, pendingPeriod and the three flags are shared by the create, update
 * and release paths, and releaseSourceInternal resets the flags so the source can be prepared
 * again.
 */
package media.source;

import android.util.Pair;

import media.common.MediaItem;
import media.common.Period;
import media.common.Timeline;
import media.common.Window;
import media.upstream.Allocator;

/**
 * A {@link MediaSource} that masks the {@link Timeline} with a placeholder until it has been
 * refreshed with the real timeline.
 */
public final class MaskingMediaSource extends BaseMediaSource {

  /**
   * Lazy preparation is honoured only for single-window sources; otherwise the child is prepared
   * as soon as the source is.
   */
  public final boolean useLazyPreparation;
  /**
   * The window and period are scratch objects reused for timeline lookups, so their contents are
   * only valid right after each get call.
   */
  public final Window window;
  public final Period period;

  public MaskingTimeline timeline;
  /**
   * Holds at most one period created before the timeline was available; a second early request
   * replaces it.
   */
  public MaskingMediaPeriod pendingPeriod;
  /**
   * Set once any real timeline has been seen, either from getInitialTimeline or from
   * updateTimeline; it decides whether the placeholder uids are kept.
   */
  public boolean hasRealTimeline;
  /**
   * Set only by updateTimeline and cleared on release; while false, createPeriod defers period
   * creation.
   */
  public boolean timelineAvailable;
  /**
   * Guards prepareChildSource so that the eager and lazy paths prepare the child at most once
   * between releases.
   */
  public boolean startedPreparing;

  /**
   * Creates a new {@link MaskingMediaSource}.
   *
   * @param mediaSource The wrapped source.
   * @param useLazyPreparation Whether the wrapped source should only be prepared once a period is
   *     created.
   */
  public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
    super(mediaSource);
    this.useLazyPreparation = useLazyPreparation && mediaSource.isSingleWindow();
    window = new Window();
    period = new Period();
    // An initial timeline is used directly with no replaced uids; without one, a placeholder
    // timeline built from the media item uses the masking uids until the real timeline replaces
    // them.
    Timeline mediaSourceTimeline = mediaSource.getInitialTimeline();
    if (mediaSourceTimeline != null) {
      timeline = new MaskingTimeline(mediaSourceTimeline, null, null);
      hasRealTimeline = true;
    } else {
      MediaItem mediaItem = mediaSource.getMediaItem();
      timeline =
          new MaskingTimeline(
              new PlaceholderTimeline(mediaItem),
              Window.SINGLE_WINDOW_UID,
              MaskingTimeline.MASKING_PERIOD_UID);
    }
  }

  @Override
  public final void prepareSourceInternal() {
    // With lazy preparation nothing happens here, and the first createPeriod call starts
    // preparation instead.
    if (!useLazyPreparation) {
      startedPreparing = true;
      prepareChildSource();
    }
  }

  @Override
  public final MaskingMediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long
      startPositionUs) {
    MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(id, allocator, startPositionUs);
    // The new period must not be attached to a source yet.
    com.bumptech.glide.e_2.t(mediaPeriod.mediaSource == null);
    mediaPeriod.mediaSource = mediaSource;
    // Once a timeline is known, the period is created immediately, and a masking placeholder uid
    // is swapped for the real period uid it stands for.
    if (timelineAvailable) {
      Object placeholderId =
          id.periodUid;
      if (timeline.replacedPeriodUid != null
          && placeholderId.equals(MaskingTimeline.MASKING_PERIOD_UID)) {
        placeholderId = timeline.replacedPeriodUid;
      }
      mediaPeriod.createPeriod(id.copyWithPeriodUid(placeholderId));
    } else {
      // Without a timeline the period waits as pendingPeriod, and preparation starts if it has not
      // started yet; updateTimeline creates it later.
      pendingPeriod = mediaPeriod;
      if (!startedPreparing) {
        startedPreparing = true;
        prepareChildSource();
      }
    }
    return mediaPeriod;
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    MaskingMediaPeriod maskingPeriod = (MaskingMediaPeriod) mediaPeriod;
    // Only a period that was actually created in the wrapped source is released there; a
    // still-pending one has nothing to release.
    if (maskingPeriod.mediaPeriod != null) {
      MediaSource mediaSource = maskingPeriod.mediaSource;
      mediaSource.releasePeriod(maskingPeriod.mediaPeriod);
    }
    if (mediaPeriod == pendingPeriod) {
      pendingPeriod = null;
    }
  }

  @Override
  public final void releaseSourceInternal() {
    // Clearing both flags makes the next preparation wait for a fresh timeline and allows
    // prepareChildSource to run again.
    timelineAvailable = false;
    startedPreparing = false;
    super.releaseSourceInternal();
  }

  @Override
  public final void onSourceTimelineChanged(MediaItem mediaItem) {
    // With a real timeline, only the media item is replaced and the replaced uids are kept.
    // Without one, a new placeholder is built for the new item. The change is then forwarded to
    // the wrapped source.
    if (hasRealTimeline) {
      MaskingTimeline maskingTimeline = timeline;
      Timeline wrappedTimeline = maskingTimeline.timeline;
      // An existing TimelineWithMediaItem is unwrapped first, so wrappers do not stack on repeated
      // media item changes.
      TimelineWithMediaItem updatedTimeline =
          wrappedTimeline instanceof TimelineWithMediaItem
              ? new TimelineWithMediaItem(((TimelineWithMediaItem) wrappedTimeline).timeline, mediaItem)
              : new TimelineWithMediaItem(wrappedTimeline, mediaItem);
      timeline =
          new MaskingTimeline(
              updatedTimeline, maskingTimeline.replacedWindowUid, maskingTimeline.replacedPeriodUid);
    } else {
      timeline =
          new MaskingTimeline(
              new PlaceholderTimeline(mediaItem),
              Window.SINGLE_WINDOW_UID,
              MaskingTimeline.MASKING_PERIOD_UID);
    }
    mediaSource.onSourceTimelineChanged(mediaItem);
  }

  @Override
  public final MediaPeriodId unmaskPeriodId(MediaPeriodId mediaPeriodId) {
    Object periodUid =
        mediaPeriodId.periodUid;
    // This is the reverse of the swap in createPeriod: the real period uid is mapped back to the
    // masking uid, and any other uid passes through unchanged.
    Object replacedPeriodUid = timeline.replacedPeriodUid;
    return mediaPeriodId.copyWithPeriodUid(
        replacedPeriodUid != null && replacedPeriodUid.equals(periodUid)
            ? MaskingTimeline.MASKING_PERIOD_UID
            : periodUid);
  }

  /**
   * Replaces the masked timeline with the refreshed one and, when possible, creates the pending
   * period in the wrapped source.
   */
  @Override
  public final void updateTimeline(Timeline newTimeline) {
    MediaPeriodId mediaPeriodIdForManifestUpdate = null;
    // Once a timeline is available, updates keep the existing replaced uids and only recompute the
    // pending period's start override; no period is created on this path.
    if (timelineAvailable) {
      timeline =
          new MaskingTimeline(newTimeline, timeline.replacedWindowUid, timeline.replacedPeriodUid);
      if (pendingPeriod != null) {
        updateStartPosition(pendingPeriod.startPositionOverrideUs);
      }
    } else if (newTimeline.isEmpty()) {
      // An empty timeline keeps or sets up the uid mapping but creates no period, because there is
      // no window to place it in.
      timeline =
          hasRealTimeline
              ? new MaskingTimeline(
                  newTimeline, timeline.replacedWindowUid, timeline.replacedPeriodUid)
              : new MaskingTimeline(
                  newTimeline,
                  Window.SINGLE_WINDOW_UID,
                  MaskingTimeline
                      .MASKING_PERIOD_UID);
    } else {
      // The pending period's start is converted to a window position. If it matches the old
      // timeline's default position, the new timeline's default is used instead. For example, a
      // period at 0 µs in a window whose default was 0 follows a new default of 5,000,000 µs.
      newTimeline.getWindow(0, window);
      long defaultPositionUs = window.defaultPositionUs;
      long windowPositionUs = defaultPositionUs;
      Object windowUid = window.uid;
      if (pendingPeriod != null) {
        long periodPositionUs = pendingPeriod.startPositionUs;

        timeline.getPeriodByUid(pendingPeriod.id.periodUid, period);
        windowPositionUs = periodPositionUs + period.positionInWindowUs;
        timeline.getWindowWithProjection(0, window, 0);
        if (windowPositionUs == window.defaultPositionUs) {
          windowPositionUs = defaultPositionUs;
        }
      }

      Pair<Object, Long> periodPositionUs =
          newTimeline.getPeriodPositionUs(window, period, 0, windowPositionUs);
      Object periodUid = periodPositionUs.first;
      long contentPositionUs = periodPositionUs.second;
      // Without an earlier real timeline, the first window and period uids become the targets of
      // the masking uids.
      timeline =
          hasRealTimeline
              ? new MaskingTimeline(
                  newTimeline, timeline.replacedWindowUid, timeline.replacedPeriodUid)
              : new MaskingTimeline(newTimeline, windowUid, periodUid);
      // The pending period is created only when its uid is found in the new timeline; otherwise it
      // stays pending.
      if (pendingPeriod != null) {
        if (updateStartPosition(contentPositionUs)) {
          MediaPeriodId id = pendingPeriod.id;
          Object placeholderId = id.periodUid;
          if (timeline.replacedPeriodUid != null
              && placeholderId.equals(MaskingTimeline.MASKING_PERIOD_UID)) {
            placeholderId = timeline.replacedPeriodUid;
          }
          mediaPeriodIdForManifestUpdate = id.copyWithPeriodUid(placeholderId);
        }
      }
    }
    // The flags are set before refreshSourceInfo, so a period requested from that callback is
    // created at once instead of becoming pending.
    hasRealTimeline = true;
    timelineAvailable = true;
    refreshSourceInfo(timeline);
    // The pending period is created after listeners have seen the refreshed timeline.
    if (mediaPeriodIdForManifestUpdate != null) {
      pendingPeriod.createPeriod(mediaPeriodIdForManifestUpdate);
    }
  }

  /**
   * Sets the start position override of the {@link #pendingPeriod} from its period in the current
   * timeline.
   *
   * @param positionUs The requested start position in microseconds.
   * @return False if the pending period is not in the current timeline yet, true otherwise.
   */
  public final boolean updateStartPosition(long positionUs) {
    MaskingMediaPeriod mediaPeriod = pendingPeriod;
    // This must only be called while pendingPeriod is set, because its id is read without a null
    // check.
    int index = timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);

    if (index == -1) {
      // The period is not part of the current timeline yet.
      return false;
    }
    timeline.getPeriod(index, period, false);
    long durationUs = period.durationUs;
    // With a known duration, a position at or past the end is moved to just before the end.
    mediaPeriod.startPositionOverrideUs =
        durationUs != -9223372036854775807L
                && positionUs >= durationUs
            ? Math.max(0L, durationUs - 1L)
            : positionUs;
    return true;
  }
}
