/*
 * Immutable holder for a period's index, window index, a format value, track type, an opaque data
 * object, duration and position, all set once in the constructor without any checks or derived
 * values.
 */
package media.source;

import androidx.media3.common.b_2;

public final class MediaPeriodInfo {

  public final int index;
  public final int windowIndex;
  public final b_2 format;
  public final int trackType;
  public final Object data;
  public final long durationUs;
  public final long positionUs;

  public MediaPeriodInfo(
      int index,
      int windowIndex,
      b_2 format,
      int trackType,
      Object data,
      long durationUs,
      long positionUs) {
    this.index = index;
    this.windowIndex = windowIndex;
    this.format = format;
    this.trackType = trackType;
    this.data = data;
    this.durationUs = durationUs;
    this.positionUs = positionUs;
  }
}
