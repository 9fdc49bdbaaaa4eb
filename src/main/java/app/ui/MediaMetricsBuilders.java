/*
 * Static pass-through helpers for the android.media.metrics PlaybackMetrics and TrackChangeEvent
 * builders, which exist only from API 31, so callers must check the SDK level before reaching
 * them. The void setters change the builder in place and drop its return value; only the two with-
 * methods return the builder, so calls can be chained.
 */
package app.ui;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class MediaMetricsBuilders {
    public static void setTrackCodecName(TrackChangeEvent.Builder b, String codec) {
        b.setCodecName(codec);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder b, int val) {
        b.setVideoFramesPlayed(val);
    }

    public static void setTrackHeight(TrackChangeEvent.Builder b, int h) {
        b.setHeight(h);
    }

    public static void setTrackChannelCount(TrackChangeEvent.Builder b, int channels) {
        b.setChannelCount(channels);
    }

    /**
     * Returns the builder that setPlayerName hands back, so a call chain can continue after the
     * fixed player name is set.
     */
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder b) {
        return b.setPlayerName("AndroidXMedia3");
    }

    /**
     * The int is meant to be one of the PlaybackMetrics DRM_TYPE_ constants; it is passed on
     * without any check here.
     */
    public static void setDrmType(PlaybackMetrics.Builder b, int type) {
        b.setDrmType(type);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder b, long millis) {
        b.setNetworkTransferDurationMillis(millis);
    }

    /**
     * The reason is meant to be one of the TrackChangeEvent TRACK_CHANGE_REASON_ constants; no
     * range check happens here.
     */
    public static void setTrackChangeReason(TrackChangeEvent.Builder b, int reason) {
        b.setTrackChangeReason(reason);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder b, String mime) {
        b.setContainerMimeType(mime);
    }

    /**
     * The reported version is a literal in this method and changes only when edited here.
     */
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder b) {
        return b.setPlayerVersion("1.9.3");
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder b, int count) {
        b.setAudioUnderrunCount(count);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder b, long bytes) {
        b.setNetworkBytesRead(bytes);
    }

    public static void setTrackBitrate(TrackChangeEvent.Builder b, int bitrate) {
        b.setBitrate(bitrate);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder b, String mime) {
        b.setSampleMimeType(mime);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder b, int val) {
        b.setVideoFramesDropped(val);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder b, int w) {
        b.setWidth(w);
    }
}
