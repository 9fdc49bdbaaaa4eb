package media.source;

import app.core.runtime.ExoTrackSelection;
import app.player.SeekParameters;

/** A single period of media from which samples are read through {@link SampleStream}s. */
public interface MediaPeriod extends SequenceableLoader {

  /**
   * Prepares this media period.
   *
   * @param callback A callback to receive updates from the media period.
   * @param positionUs The position in microseconds to start loading media from.
   */
  void prepare(MediaPeriodCallback callback, long positionUs);

  /** Throws an error that's preventing the period from becoming prepared, if there is one. */
  void maybeThrowPrepareError();

  /** Returns the {@link TrackGroupArray} exposed by the period. */
  TrackGroupArray getTrackGroups();

  /**
   * Performs a track selection.
   *
   * @param selections The track selections, one per stream.
   * @param mayRetainStreamFlags Whether each existing {@link SampleStream} may be retained.
   * @param streams The current {@link SampleStream}s, one per selection.
   * @param streamResetFlags Flags set for streams that were reset.
   * @param positionUs The current playback position in microseconds.
   * @return The actual position to seek to in microseconds.
   */
  long selectTracks(
      ExoTrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs);

  /** Attempts to read a discontinuity and returns its position in microseconds. */
  long readDiscontinuity();

  /**
   * Lets the period re-evaluate its buffer.
   *
   * @param positionUs The current playback position in microseconds.
   */
  void reevaluateBuffer(long positionUs);

  /**
   * Attempts to seek to the specified position.
   *
   * @param positionUs The position to seek to in microseconds.
   * @return The actual position to which the media period seeked in microseconds.
   */
  long seekToUs(long positionUs);

  /**
   * Adjusts a seek position given the seek parameters.
   *
   * @param positionUs The seek position in microseconds.
   * @param seekParameters Parameters that control how the seek is performed.
   * @return The adjusted seek position, in microseconds.
   */
  long seekWithParameters(long positionUs, SeekParameters seekParameters);
}
