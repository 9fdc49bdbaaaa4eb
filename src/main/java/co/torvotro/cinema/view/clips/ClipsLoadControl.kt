package co.torvotro.cinema.view.clips

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * The allocator trims on reset and hands out 64 KiB buffers (64 * 1024 = 65,536 bytes).
 */
class ClipsLoadControl(allocator: DefaultAllocator = DefaultAllocator(true, 64 * 1024)) : DefaultLoadControl(allocator){

    private val MIN_BUFFER_DURATION_MS = 5000
    private val MAX_BUFFER_DURATION_MS = 100000

    /**
     * Playback starts once the buffer reaches the threshold, or whenever the default policy would
     * already allow it.
     */
    override fun shouldStartPlayback(bufferedDurationUs: Long, playbackSpeed: Float, rebuffering: Boolean): Boolean {
        return (bufferedDurationUs >= MIN_BUFFER_DURATION_MS
                || super.shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering))
    }

    /**
     * Loading stops past 100,000 ms (100,000,000 µs) even if the default policy would keep going.
     */
    override fun shouldContinueLoading(bufferedDurationUs: Long, playbackSpeed: Float): Boolean {
        return (bufferedDurationUs <= MAX_BUFFER_DURATION_MS * 1000L
                && super.shouldContinueLoading(bufferedDurationUs, playbackSpeed))
    }
}
