/*
 * Wraps one ExoPlayer: initialize builds it with a renderers factory that also serves as the
 * subtitle offset controller, and setMedia merges an HLS or progressive video source with one
 * side-loaded SRT source per subtitle, then starts at the given position. listener forwards error,
 * loading, state and end events, and while playing it runs a main-thread loop that reports
 * position and duration every 100 ms. Subtitle tracks are told apart by a three-character tag
 * taken from the URL's hash, which changeSubtitle passes as the preferred text language.
 * initialize must run first; until then player is null and the null-safe calls are skipped.
 */
package co.torvotro.cinema.view.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import co.torvotro.cinema.model.data_models.response_models.Episode
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.utilities.allNotNull
import co.torvotro.cinema.utilities.notNull
import co.torvotro.cinema.utilities.wait

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES
import androidx.media3.ui.PlayerView

private const val TAG = "PlayerManager"

class PlayerManager(private val context: Context) {
    private var player: ExoPlayer? = null
    /**
     * Kept as a field so that disableSubtitle and changeSubtitle change the same selector the
     * player was built with.
     */
    private var trackSelector: DefaultTrackSelector = DefaultTrackSelector(context)

    /**
     * Bound to the main looper, so every progress callback runs on the main thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null
    private var playbackPosition: Long = 0L
    /**
     * Applied as playWhenReady after each setMedia; nothing in this class changes it, so new media
     * starts playing once it is ready.
     */
    private var playWhenReadyStatus: Boolean = true

    private var videoUrl: String? = null
    private var subtitles: ArrayList<Subtitle>? = null
    /**
     * Set in initialize; setOffset goes through it, so an offset set before initialize is dropped.
     */
    private var textSynchronizer: TextOffsetController? = null

    var episodes: ArrayList<Episode>? = null
    private var currentEpisodePosition: Int = -1

    /**
     * Shared by the HLS, progressive and subtitle sources; built on first use with the app's user
     * agent and the singleton bandwidth meter.
     */
    private val dataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.packageName),
            DefaultBandwidthMeter.getSingletonInstance(context)
        )
    }

    fun initialize() {
        val factory = MyRenderersFactory(context)
        textSynchronizer = factory
        player = ExoPlayer.Builder(context, factory)
            .setTrackSelector(trackSelector)
            .setLoadControl(DefaultLoadControl())
            .build()
        player?.apply {
            // Fills the surface while keeping the aspect ratio and crops whatever overflows.
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        }
    }

    /**
     * A null or blank URL does nothing: the stored URL, subtitles and current media stay as they
     * were. progress is in milliseconds.
     */
    fun setMedia(
        videoUrl: String?,
        progress: Int?,
        sub: ArrayList<Subtitle>? = null
    ) {

        videoUrl?.takeIf { it.isNotBlank() }?.let {
            this.videoUrl = it
            this.subtitles = sub

            val videoMediaSource = buildVideoMediaSource(it)
            // Subtitles with a null or blank srt are skipped. Each remaining one is tagged with
            // the last three characters of its URL's decimal hashCode, e.g. 98765 gives "765", so
            // two URLs can share a tag.
            val subtitleMediaSource = sub?.mapNotNull { s ->
                if (s.srt.isNullOrBlank()) return@mapNotNull null
                subtitleMediaSource(
                    subUrl = s.srt,
                    hash = s.srt.hashCode().toString().takeLast(3)
                )
            }?.toTypedArray() ?: arrayOf<SingleSampleMediaSource>()
            // Plays the video and every subtitle source on one timeline; with no subtitles it
            // wraps the video alone.
            val finalMediaSource = arrayOf<MediaSource>(
                videoMediaSource,
                *subtitleMediaSource
            ).let { ms -> MergingMediaSource(*ms) }

            player?.apply {
                // Resets the position while the source is set, then seeks to progress; a null
                // progress starts at 0.
                setMediaSource(finalMediaSource, true)
                prepare()
                playWhenReady = playWhenReadyStatus
                seekTo(progress?.toLong() ?: 0)
            }
        }
    }

    fun setMediaForSeries(
        videoUrl: String?,
        progress: Int?,
        sub: ArrayList<Subtitle>? = null,
        episodes: ArrayList<Episode>,
        currentEpisodePosition: Int
    ) {

    }

    private fun buildVideoMediaSource(vidUrl: String): MediaSource {
        // Uses HLS only when the last non-empty dot segment is exactly "m3u8": "a.m3u8." still
        // matches, but "a.m3u8?t=1" ends in "m3u8?t=1" and goes to the progressive source. The
        // match is case-sensitive.
        return if (vidUrl.split(".").dropLastWhile { it.isEmpty() }.last() == "m3u8") hlsMediaSource(vidUrl) else
            videoMediaSource(vidUrl)
    }

    private fun hlsMediaSource(vidUrl: String): MediaSource {
        return HlsMediaSource.Factory(dataSourceFactory)
            .setExtractorFactory(DefaultHlsExtractorFactory(FLAG_ALLOW_NON_IDR_KEYFRAMES, true))
            .createMediaSource(MediaItem.fromUri(vidUrl))
    }

    private fun videoMediaSource(vidUrl: String): MediaSource {
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(vidUrl))
    }

    private fun subtitleMediaSource(subUrl: String /** Subtitle Url */, hash: String): SingleSampleMediaSource {
        Log.d("PlayerManager", "subUrl = $subUrl, hash = $hash")
        // C.TIME_UNSET leaves the subtitle sample's duration unknown to the source.
        return SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
            createTextSampleFormat(Uri.parse(subUrl), hash),
            C.TIME_UNSET
        )
    }

    /**
     * The language field carries the hash tag rather than a language code, so that changeSubtitle
     * can select the track by it.
     */
    private fun createTextSampleFormat(uri: Uri, hash: String): MediaItem.SubtitleConfiguration {
        return MediaItem.SubtitleConfiguration.Builder(uri)
            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
            .setLanguage(hash)
            .build()
    }

    /**
     * Afterwards player is null, so initialize, setPlayerView and listener must be called again
     * before reuse. The progress loop keeps going until removeProgressListener clears it.
     */
    fun releasePlayer() {
        playbackPosition = player?.currentPosition ?: 0
        player?.playWhenReady = playWhenReadyStatus
        player?.apply {
            release()
        }
        player = null
    }

    /**
     * Clearing the field also ends the loop, because the runnable re-posts itself only through
     * this field.
     */
    fun removeProgressListener() {
        progressRunnable?.let {
            handler?.removeCallbacks(it)
        }
        progressRunnable = null
    }

    /**
     * Copies the current player reference, so it has to be called again after a new initialize.
     */
    fun setPlayerView(playerView: PlayerView?) {
        playerView ?: return
        playerView.player = player
    }

    /**
     * progress is an absolute target in milliseconds, clamped so it never goes past duration.
     */
    fun fastForward(progress: Long) {
        player.notNull {
            seekTo(
                when {
                    progress >= duration -> duration
                    else -> progress
                }
            )
        }
    }

    /**
     * Targets below zero are clamped to 0.
     */
    fun rewind(progress: Long) {
        player.notNull {
            seekTo(
                when {
                    progress <= 0 -> 0L
                    else -> progress
                }
            )
        }
    }

    fun seekTo(progress: Long?) {
        player?.seekTo(progress ?: 0)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

    /**
     * Reports false when there is no player.
     */
    fun playWhenReady(): Boolean = player?.playWhenReady ?: false

    /**
     * Each call adds another listener and never removes earlier ones. onError always receives
     * true.
     */
    fun listener(
        onProgress: (Long, Long) -> Unit,
        onStateChanged: ((Boolean) -> Unit) = {},
        onLoading: ((Boolean) -> Unit) = {},
        onError: (Boolean) -> Unit = {},
        onEnd:  (() -> Unit) = {}
    ) {

        player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                onError(true)
                onLoading(false)
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
                onLoading(isLoading)
            }
            // Every state except ENDED (idle, buffering, ready) hides loading and then starts or
            // stops the progress loop depending on playWhenReady.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                if (playbackState == Player.STATE_ENDED) {
                    onLoading(false)
                    Log.d("NEXT_EPISODE",  "STATE_ENDED called")
                    onEnd()
                } else {
                    onLoading(false)
                    if (playWhenReady) {
                        progressRunnable {
                            allNotNull(player?.currentPosition, player?.duration) {
                                onProgress(player?.currentPosition!!, player?.duration!!)
                            }
                        }
                    } else {
                        removeProgressListener()
                    }
                    onStateChanged(playWhenReady)
                }
            }

        })
    }

    /**
     * The first run comes after 100 ms; after each body run the runnable re-posts itself through
     * the field, so the loop lasts until the field is cleared.
     */
    private fun progressRunnable(body: () -> Unit) {
        try {
            progressRunnable = Runnable {
                body()
                progressRunnable?.let { handler?.postDelayed(it, 100) }
            }
            progressRunnable?.let { handler?.postDelayed(it, 100) }
        } catch (e: Exception) {

        }
    }

    fun getProgress(): Long = player?.currentPosition ?: 0

    /**
     * Returns 0 without a player; with one, ExoPlayer reports C.TIME_UNSET while the duration is
     * unknown.
     */
    fun getDuration(): Long = player?.duration ?: 0

    fun getPaler(): ExoPlayer? = player

    fun disableSubtitle(isEnabled: Boolean) {
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setRendererDisabled(C.TRACK_TYPE_VIDEO, !isEnabled)
                .build()
        )
    }

    /**
     * hash must equal a tag set in createTextSampleFormat, e.g. "765".
     */
    fun changeSubtitle(hash: String) {
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setPreferredTextLanguage(hash)
                .build()
        )
    }

    /**
     * Rebuilds the media at the current position with the stored subtitles and does nothing if
     * none are stored. The position goes Long to String to Int, so a position above Int.MAX_VALUE
     * ms becomes null and restarts at 0. subtitleUri is used only to derive the tag.
     */
    fun resetWithNewSubtitle(subtitleUri: Uri) {
        subtitles?.let {
            setMedia(
                videoUrl = videoUrl,
                progress = player?.currentPosition?.toString()?.toIntOrNull(),
                sub = it
            )
            wait {
                changeSubtitle(subtitleUri.hashCode().toString().takeLast(3))
            }
        }
    }

    /**
     * Holds the value last passed to setOffset, before the ×1000 scaling.
     */
    private var currentOffset = 0L

    /**
     * Passes offset × 1000 to the controller, e.g. 2 becomes 2000. The value is stored only when a
     * controller exists.
     */
    fun setOffset(offset: Long) {
        textSynchronizer?.let {
            it.setTextOffset(offset * 1000)
            currentOffset = offset
        }
    }

    fun getOffset(): Long = currentOffset
}
