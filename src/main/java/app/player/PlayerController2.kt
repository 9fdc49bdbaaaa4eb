/*
 * Wraps one ExoPlayer and the playback setup around it. buildPlayer must run first: until then
 * player is null and every wrapper call does nothing. loadMedia merges the video with one source
 * per SRT subtitle and starts playback at the given position. saveHash matches the language tag
 * loadMedia gives each subtitle, and setOptionFlag toggles a renderer, both by changing the shared
 * track selector. applySubtitleStyle restyles each cue group with the padding and alignment from
 * subtitlesOptions, using the shared SubtitleInsetCache.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.binding.callbacks.PlayerEventListener
import app.cache.SubtitleInsetCache
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.player.MyRenderersFactory

class PlayerController2(val context: Context) {

    // ── ExoPlayer ─────────────────────────────────────────────────────────
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The same selector is handed to the player in buildPlayer, so later parameter changes from
     * saveHash and setOptionFlag reach live playback.
     */
    private val trackPrefs  = DefaultTrackSelector(context)
    /**
     * One data source factory is built on the first loadMedia and shared by the video and subtitle
     * sources.
     */
    private val dataSourceFactoryLazy = lazy { DefaultDataSource.Factory(context) }
    var player: ExoPlayer? = null
    var renderersFactory: MyRenderersFactory? = null

    // ── Retry ─────────────────────────────────────────────────────────────
    var retryCallback        : ((Long, Long) -> Any?)? = null
    /**
     * While this is non-null, the scheduleRetry runnable keeps re-posting itself; setting it to
     * null stops the loop after the current run.
     */
    var hintRunnable         : Runnable?                   = null

    // ── State ─────────────────────────────────────────────────────────────
    var currentUrl           : String?                     = null
    var currentSubtitles     : ArrayList<Subtitle>?        = null
    var savedPosition        : Long                        = 0
    var pendingCues          : CueGroup?                   = null

    // ── Views ─────────────────────────────────────────────────────────────
    @set:JvmName("assignPlayerView")
    var playerView           : PlayerView?       = null
    /**
     * While this or the player view's subtitle view is null, applySubtitleStyle returns without
     * touching any cues.
     */
    var subtitlesOptions     : SubtitlesOptions? = null

    // ── PlayerListener ────────────────────────────────────────────────────
    val playerListener = PlayerEventListener(this, 1)

    // ── Subtitle styling ──────────────────────────────────────────────────
    fun applySubtitleStyle(cueGroup: CueGroup) {
        val opts    = subtitlesOptions ?: return
        val sv      = playerView?.subtitleView ?: return
        // Disabled subtitles get an empty cue list, so no earlier cue stays on screen.
        if (!opts.isEnabled) { sv.setCues(emptyList()); return }

        val original = cueGroup.cues
        // With the default settings of 12 dp, 6 dp and "center", or with no cues, the cues pass
        // through unchanged.
        val processed = if (
            original.isEmpty() ||
            (opts.horizontalPadding == 12 &&
                    opts.verticalPadding   == 6  &&
                    opts.alignment         == "center")
        ) original else {
            val horizontalPadding = opts.horizontalPadding
            // Horizontal inset as a fraction of the screen width, cached per padding and width
            val xFraction = if (horizontalPadding <= 0) 0f else {
                // coerceAtLeast(1) keeps the division below from dividing by zero.
                val widthPx = context.resources.displayMetrics.widthPixels.coerceAtLeast(1)
                // The cached fraction is reused only while both the padding and the screen width
                // match, so a rotation recomputes it.
                if (horizontalPadding == SubtitleInsetCache.paddingDp && widthPx == SubtitleInsetCache.widthPx) {
                    SubtitleInsetCache.fraction
                } else {
                    // For example, if dpToPxInt turns 12 dp into 36 px on a 1080 px wide screen,
                    // the fraction is 36 / 1080 ≈ 0.0333.
                    val fraction = AppUtils.dpToPxInt(context, horizontalPadding).toFloat() / widthPx
                    SubtitleInsetCache.paddingDp = horizontalPadding
                    SubtitleInsetCache.widthPx = widthPx
                    SubtitleInsetCache.fraction = fraction
                    fraction
                }
            }
            val hasLeft   = xFraction > 0f

            // Cues without text are returned as they are.
            original.map { cue ->
                val raw = cue.text ?: return@map cue

                // Any positive padding gives at least 1 px, even if the dp conversion rounds down
                // to 0.
                val vPadPx = if (opts.verticalPadding > 0 && raw.isNotEmpty())
                    AppUtils.dpToPxInt(context, opts.verticalPadding).coerceAtLeast(1) else 0

                val styledText: CharSequence = if (vPadPx > 0) {
                    SpannableStringBuilder(raw).apply {
                        // The top padding rides on the first character and the bottom padding on
                        // the last, so only the first and last lines grow. A one-character cue
                        // gets both spans.
                        setSpan(PaddingLineHeightSpan(vPadPx, 0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(PaddingLineHeightSpan(0, vPadPx), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else raw

                // In RTL layouts NORMAL and OPPOSITE swap sides, so "left" maps to OPPOSITE to
                // keep the text on the left.
                val isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

                // Any alignment other than "left" or "right" centres the text.
                val textAlignment = when (opts.alignment) {
                    "left"  -> if (isRtl) Layout.Alignment.ALIGN_OPPOSITE else Layout.Alignment.ALIGN_NORMAL
                    "right" -> if (isRtl) Layout.Alignment.ALIGN_NORMAL  else Layout.Alignment.ALIGN_OPPOSITE
                    else    -> Layout.Alignment.ALIGN_CENTER
                }

                cue.buildUpon().apply {
                    // A text cue holds no bitmap, so it keeps rendering as the restyled text.
                    setText(styledText)
                    setTextAlignment(textAlignment)

                    val sizeUnset = cue.size == Cue.DIMEN_UNSET
                    val needsLayout = hasLeft || sizeUnset

                    if (needsLayout) {
                        val sideFraction = if (hasLeft) xFraction else 0f
                        // The width shrinks by the inset on both sides and is clamped to 0.1–1. A
                        // fraction of 0.0333 gives 0.9333, while a fraction of 0.5 would give 0,
                        // which is clamped to 0.1.
                        setSize(if (hasLeft) (1f - sideFraction * 2f).coerceIn(0.1f, 1f) else 1f)
                        // Centring the cue at 0.5 with a middle anchor splits the leftover width
                        // evenly. Without an inset, a cue of unset size gets the full width.
                        setPosition(0.5f)
                        setPositionAnchor(Cue.ANCHOR_TYPE_MIDDLE)
                    }

                }.build()
            }
        }

        sv.setCues(processed)
    }

    // ──────────────────────────────────────────────────────────────────────
    // Public API
    // ──────────────────────────────────────────────────────────────────────

    fun buildPlayer() {
        // The renderers factory is kept so subtitle offsets reach the text renderer it builds.
        val factory = MyRenderersFactory(context)
        // Kept so setSubtitleOffset can reach the text renderer this factory builds.
        renderersFactory = factory
        // playerListener is attached once here. Calling buildPlayer again makes a new player, and
        // the old one is not released here.
        player = ExoPlayer.Builder(context, factory).setTrackSelector(trackPrefs).build()
            .also { it.addListener(playerListener) }
    }

    fun setPlayerView(view: PlayerView?) {
        playerView = view
        // If this runs before buildPlayer, the view gets a null player, and buildPlayer does not
        // attach the new player later.
        view?.player = player
    }

    /** Offset in milliseconds; the text renderer takes microseconds. */
    fun setSubtitleOffset(offset: Long) {
        // Example: 1500 ms becomes 1,500,000 µs.
        renderersFactory?.setTextOffset(offset * 1000)
    }

    fun addPlayerListener(
        onPlaying: (Boolean) -> Unit,
        onProgress: (Long) -> Unit,
        onLoading: (Boolean) -> Unit,
        onError: () -> Unit,
        onEnded: () -> Unit
    ) {
        // Each call adds one more listener, so calling it repeatedly stacks listeners. The
        // progress callback drops the second value the listener passes.
        player?.addListener(
            app.player.PlayerEventListener(
                { onError() }, onLoading, this, onEnded, { position, _ -> onProgress(position) }, onPlaying
            )
        )
    }

    fun saveHash(hash: String) {
        // The preferred text language is set to the hash, which matches the three-character tag
        // that loadMedia gives each subtitle.
        trackPrefs.setParameters(trackPrefs.parameters.buildUpon().setPreferredTextLanguage(hash).build())
    }

    fun setOptionFlag(enabled: Boolean) {
        // This toggles the renderer at index 2 of the factory's renderer list; enabled false
        // disables it.
        trackPrefs.setParameters(trackPrefs.parameters.buildUpon().setRendererDisabled(2, !enabled).build())
    }

    fun loadMedia(url: String?, position: Int?, subtitles: ArrayList<Subtitle>?) {
        // A null or blank URL returns early and keeps the current media and stored state.
        if (url.isNullOrBlank()) return
        currentUrl       = url
        currentSubtitles = subtitles

        // The extension is whatever follows the last dot. "a/b.m3u8" selects HLS, but
        // "a/b.m3u8?t=1" yields "m3u8?t=1" and is played as progressive.
        val parts = url.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val ext = parts[parts.size - 1]
        val videoSource = when (ext) {
            "m3u8" -> HlsMediaSource.Factory(dataSourceFactoryLazy.value)
                .createMediaSource(MediaItem.fromUri(url))
            else   -> ProgressiveMediaSource.Factory(dataSourceFactoryLazy.value)
                .createMediaSource(MediaItem.fromUri(url))
        }
        // Blank entries are skipped, but i still counts them. If the first entry is blank, no
        // subtitle gets the default flag.
        val subtitleSources = subtitles?.mapIndexedNotNull { i, sub ->
            if (sub.srt.isNullOrBlank()) return@mapIndexedNotNull null
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.srt)).apply {
                setMimeType(MimeTypes.APPLICATION_SUBRIP)
                // The tag is the last three characters of the decimal hash. For example, a hash of
                // 98765432 gives "432", and -12 gives "-12".
                setLanguage(sub.srt.hashCode().toString().takeLast(3))
                setSelectionFlags(if (i == 0) C.SELECTION_FLAG_DEFAULT else 0)
            }.build().let {
                SingleSampleMediaSource.Factory(dataSourceFactoryLazy.value)
                    .createMediaSource(it, C.TIME_UNSET)
            }
        } ?: emptyList()

        // With no usable subtitles, only the video source is merged.
        player?.setMediaSource(MergingMediaSource(videoSource, *subtitleSources.toTypedArray()))
        player?.prepare()
        player?.setPlayWhenReady(true)
        // A null position starts playback from 0.
        player?.seekTo(position?.toLong() ?: 0)
    }

    /**
     * When a player exists, a null ms throws NullPointerException; without a player the argument
     * is never evaluated.
     */
    fun seekTo(ms: Long?) { player?.seekTo(ms!!) }
    fun setPlayWhenReady(v: Boolean) { player?.setPlayWhenReady(v) }
    fun setPlaybackSpeed(s: Float) {
        // Only the speed changes; the other playback parameters are kept.
        player?.apply { playbackParameters = playbackParameters.withSpeed(s) }
    }
    fun setVolume(v: Float) {
        // The volume is clamped to 0–1, so 1.5 plays at 1.
        player?.apply { volume = v.coerceIn(0f, 1f) }
    }

    /**
     * Without a player, the getters report 0 ms, speed 1, duration 0 and not playing.
     */
    fun getPosition()      = player?.currentPosition ?: 0L
    fun getPlaybackSpeed() = player?.playbackParameters?.speed ?: 1f
    fun getDuration()      = player?.duration ?: 0L
    fun isPlaying()        = player?.isPlaying ?: false

    fun scheduleRetry() {
        // With no callback set, nothing is scheduled.
        val cb = retryCallback ?: return
        try {
            // Reports position and duration every 100 ms until hintRunnable is cleared.
            val r = Runnable {
                cb(getPosition(), getDuration())
                // The loop re-posts whatever hintRunnable currently holds, not r itself.
                hintRunnable?.let { mainHandler.postDelayed(it, 100) }
            }
            hintRunnable = r
            mainHandler.postDelayed(r, 100)
        } catch (e: Exception) {}
    }
}
