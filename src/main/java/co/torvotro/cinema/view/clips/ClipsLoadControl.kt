/*
 * Tunes ExoPlayer buffering for clips. It keeps DefaultLoadControl's default thresholds, but
 * playback may start once five seconds are buffered and loading stops past 100 seconds.
 */
package co.torvotro.cinema.view.clips

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

class ClipsLoadControl(allocator: DefaultAllocator = DefaultAllocator(true, 64 * 1024)) : DefaultLoadControl(
    allocator,
    DEFAULT_MIN_BUFFER_MS,
    DEFAULT_MAX_BUFFER_MS,
    DEFAULT_BUFFER_FOR_PLAYBACK_MS,
    DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
    DEFAULT_TARGET_BUFFER_BYTES,
    DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
    DEFAULT_BACK_BUFFER_DURATION_MS,
    DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME
){

    /**
     * These limits are in milliseconds. Each check below multiplies them by 1000 because
     * bufferedDurationUs is in microseconds.
     */
    private val MIN_BUFFER_DURATION_MS = 5000
    private val MAX_BUFFER_DURATION_MS = 100000

    override fun shouldStartPlayback(parameters: LoadControl.Parameters): Boolean {
        // Either test is enough, so playback can start earlier than the default rules but never
        // later. For example, 5,000,000 µs buffered always starts playback.
        return (parameters.bufferedDurationUs >= MIN_BUFFER_DURATION_MS * 1000L
                || super.shouldStartPlayback(parameters))
    }

    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean {
        // Both tests must pass, so above 100,000,000 µs loading stops even if the default rules
        // would keep going.
        return (parameters.bufferedDurationUs <= MAX_BUFFER_DURATION_MS * 1000L
                && super.shouldContinueLoading(parameters))
    }
}
