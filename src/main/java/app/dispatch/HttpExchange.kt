/*
 * Wraps either an HTTP exchange or a playback clock, depending on the constructor, and reuses the
 * same untyped fields for both roles. The exchange constructor stores the call, event listener,
 * route finder and codec. Its I/O methods cast codec to the codec type, record any IOException
 * through trackFailure and rethrow it, and finish hands completion to the call. The clock
 * constructor puts a StandaloneClock in call and sets committed, so position and skipped-silence
 * come from that clock. attachMediaClock can adopt a renderer clock into codec, and playback
 * parameters then go to it and are mirrored into the StandaloneClock.
 */
package app.dispatch

import androidx.media3.exoplayer.ExoPlaybackException
import common.PlaybackSettings
import connection.HttpCall
import connection.HttpConnection
import connection.RequestBodySink
import connection.ResponseBodySource
import connection.RouteFinder
import okhttp3.EventListener
import util.TimeSource
import java.io.IOException

class HttpExchange : PlaybackClock {
    /**
     * Set true by the clock constructor, which routes getPositionUs and hasSkippedSilence to the
     * StandaloneClock; createRequestBody overwrites it with its argument.
     */
    var committed: Boolean = false
    var finished: Boolean = false
    val eventListener: Any?
    val call: Any?
    var finder: Any? = null
    /**
     * Holds the codec in exchange mode. In clock mode it stays null until attachMediaClock stores
     * a renderer clock, and from then on that clock decides where playback parameters are read and
     * written.
     */
    var codec: Any? = null

    // OkHttp exchange
    constructor(
        call: HttpCall,
        eventListener: EventListener,
        finder: RouteFinder,
        codec: okhttp3.internal.http.d_2,
    ) {
        this.call = call
        this.eventListener = eventListener
        this.finder = finder
        this.codec = codec
    }

    // media-clock holder
    constructor(listener: PlayerInternal, timeSource: TimeSource) {
        eventListener = listener
        call = StandaloneClock(timeSource)
        committed = true
    }

    override fun getPositionUs(): Long {
        if (committed) return (call as StandaloneClock).getPositionUs()
        val clock = codec as PlaybackClock
        return clock.getPositionUs()
    }

    override fun hasSkippedSilence(): Boolean {
        if (committed) return false
        val clock = codec as PlaybackClock
        return clock.hasSkippedSilence()
    }

    override fun getPlaybackParameters(): PlaybackSettings {
        // A non-null renderer clock wins; the StandaloneClock's parameters are only the fallback.
        val clock: PlaybackClock? = codec as PlaybackClock?
        if (clock != null) {
            return clock.getPlaybackParameters()
        }
        return (call as StandaloneClock).parameters as PlaybackSettings
    }

    override fun setPlaybackParameters(parameters: PlaybackSettings) {
        var parameters = parameters
        val clock: PlaybackClock? = codec as PlaybackClock?
        if (clock != null) {
            clock.setPlaybackParameters(parameters)
            // Reads back what the renderer clock actually accepted, which may differ from the
            // request, so the StandaloneClock below stores the same value.
            parameters = (codec as PlaybackClock).getPlaybackParameters()
        }
        (call as StandaloneClock).setPlaybackParameters(parameters)
    }

    fun getConnectionForTunnel(): HttpConnection {
        // Only an HttpConnection carrier can serve a tunnel; any other type ends in
        // IllegalStateException.
        val carrier = (codec as okhttp3.internal.http.d_2).h()
        return carrier as? HttpConnection
            ?: throw IllegalStateException("no connection for CONNECT tunnels")
    }

    fun trackFailure(exception: IOException) {
        finished = true
        val carrier = (codec as okhttp3.internal.http.d_2).h()
        carrier.e(call as HttpCall, exception)
    }

    @Throws(IOException::class)
    fun openResponseBody(response: okhttp3.T_2): okhttp3.internal.http.g_2 {
        val exchangeCodec = codec as okhttp3.internal.http.d_2
        try {
            val contentType = okhttp3.T_2.e("Content-Type", response)
            val contentLength = exchangeCodec.g(response)
            val source = exchangeCodec.d(response)
            val bodySource = ResponseBodySource(this, source, contentLength)
            return okhttp3.internal.http.g_2(contentType, contentLength, okio.D_2(bodySource))
        } catch (e: IOException) {
            // A failure while opening the body is recorded on the connection before it propagates
            // to the caller.
            trackFailure(e)
            throw e
        }
    }

    @Throws(IOException::class)
    fun createRequestBody(request: okhttp3.K_2, a: Boolean): RequestBodySink {
        this.committed = a
        val body = request.d!!
        val contentLength = body.contentLength()
        val sink = (codec as okhttp3.internal.http.d_2).i(request, contentLength)
        return RequestBodySink(this, sink, contentLength)
    }

    @Throws(IOException::class)
    fun readResponseHeaders(z: Boolean): okhttp3.S_2? {
        try {
            val builder = (codec as okhttp3.internal.http.d_2).e(z)
            if (builder != null) {
                // A null builder is returned as is; otherwise this exchange is stored on it before
                // returning.
                builder.m = this
            }
            return builder
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun attachMediaClock(e: TrackRenderer) {
        val mediaClock = e.getMediaClock() ?: return
        val current: PlaybackClock? = codec as PlaybackClock?
        if (mediaClock !== current) {
            if (current != null) {
                throw ExoPlaybackException(
                    2,
                    IllegalStateException("Multiple renderer media clocks enabled."),
                    1000,
                )
            }
            codec = mediaClock
            finder = e
            mediaClock.setPlaybackParameters((call as StandaloneClock).parameters as PlaybackSettings)
        }
    }

    fun finish(z: Boolean, z1: Boolean, e: IOException?): IOException? {
        val httpCall = call as HttpCall
        if (e != null) trackFailure(e)
        return httpCall.messageDone(this, z1, z, e)
    }

    companion object {
        @JvmStatic
        fun endExchange(
            exchange: HttpExchange,
            duration: Long,
            e: IOException?,
            flags: Int,
        ): IOException? {
            // Bits 2 and 4 of flags are inverted into the two booleans: flags 0 passes true, true;
            // flags 6 passes false, false; flags 2 passes false first and true second.
            return exchange.finish((flags and 2) == 0, (flags and 4) == 0, e)
        }
    }
}
