package media.source;

/** A callback to be notified of {@link MediaPeriod} events. */
public interface MediaPeriodCallback extends SequenceableLoaderCallback {

  /**
   * Invoked when preparation completes.
   *
   * @param mediaPeriod The prepared media period.
   */
  void onPrepared(MediaPeriod mediaPeriod);
}
