package app.wav;

import extractor.SeekMap;
import extractor.SeekPoint;
import extractor.SeekPoints;

import java.math.RoundingMode;

import util.Util;

/** A WAV {@link SeekMap}. */
public final class WavSeekMap implements SeekMap {

  public final WavFormat format;
  public final int scale;
  public final long dataStartPosition;
  public final long frameCount;
  public final long durationUs;

  /**
   * @param format The wav format.
   * @param scale The scale of the timeUs.
   * @param dataStartPosition The start position corresponding to the timeUs 0.
   * @param dataEndPosition The end position corresponding to the duration.
   */
  public WavSeekMap(WavFormat format, int scale, long dataStartPosition, long dataEndPosition) {
    this.format = format;
    this.scale = scale;
    this.dataStartPosition = dataStartPosition;
    // Whole frames only; bytes short of a full block are dropped. 176400 bytes with blockSize 4
    // give 44100 frames.
    frameCount = (dataEndPosition - dataStartPosition) / format.blockSize;
    durationUs = framesToUs(frameCount);
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekPoints getSeekPoints(long timeUs) {
    // Calculate the containing frame, clamped so that the seek position stays within the data.
    long position = (format.frameRateHz * timeUs) / (scale * 1000000L);

    // Here position is a frame index: 44100 Hz, scale 1 and timeUs 500000 give frame 22050.
    long frameIndex = Util.constrain(position, 0L, frameCount - 1);
    long seekPosition = dataStartPosition + (frameIndex * format.blockSize);
    long seekTimeUs = framesToUs(frameIndex);
    SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
    // A second point is returned only when the target lies past the frame start and a later frame
    // exists.
    if (seekTimeUs < timeUs && frameIndex != frameCount - 1) {
      long secondFrameIndex = frameIndex + 1;
      long secondSeekPosition = dataStartPosition + (secondFrameIndex * format.blockSize);
      long secondSeekTimeUs = framesToUs(secondFrameIndex);
      SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
      return new SeekPoints(seekPoint, secondSeekPoint);
    } else {
      return new SeekPoints(seekPoint, seekPoint);
    }
  }

  @Override
  public final boolean isLive() {
    return false;
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }

  public final long framesToUs(long frames) {
    // Rounds down: 44100 frames at 44100 Hz with scale 1 give exactly 1000000 us.
    return Util.scaleValue(frames * scale, 1000000L, format.frameRateHz, RoundingMode.DOWN);
  }
}
