/*
 * Plays one clip in an ExoPlayer inside a fragment and draws its overlay: uploader, description,
 * counters, linked shows, a spoiler or sensitive-content warning gate and an ad layout. The clip
 * arrives in the arguments bundle built by newInstance, and onCreate reads it back, preferring
 * saved state when there is any. onViewCreated creates the player if needed, loads the media and
 * binds every view, then wires the click listeners. onPause and onResume switch playWhenReady on
 * and off, and onDestroy releases the player. The host learns of likes, views, skips, menu actions
 * and ad views only through the constructor lambdas, which all default to no-ops.
 */
package co.torvotro.cinema.view.clips

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.binding.callbacks.ClipTouchListener
import app.binding.callbacks.ClipMenuClickListener
import co.torvotro.cinema.view.fragments.ClipMoreOptionsBottomSheetFragment
import callbacks.PosterTarget
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.adapters.ShowGridAdapter
import co.torvotro.cinema.view.fragments.BaseFragment
import com.bumptech.glide.Glide
import co.torvotro.cinema.utilities.formatCount
import com.orhanobut.hawk.Hawk
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.ui.binding.PlayerBaseBinding
import unnamed.makeVisible
import unnamed.makeInvisible
import unnamed.loadImage
import unnamed.makeGone
import unnamed.setTextSafe

/**
 * Every callback defaults to an empty lambda, so a caller passes only the events it handles;
 * skipClip is also called when playback reaches its end.
 */
class ClipView(
    val like: () -> Unit = {},
    val viewed: () -> Unit = {},
    val skipClip: () -> Unit = {},
    val onClickEditClip: () -> Unit = {},
    val onClickDeleteClip: () -> Unit = {},
    val onClickReportClip: () -> Unit = {},
    val markAdAsViewed: (Clip) -> Unit = {},
) : BaseFragment<PlayerBaseBinding>(R.layout.clip_view) {
    // Mirrors clip?.url and is what onResume hands to loadMedia; while it is null, no media is
    // loaded.
    private var url: String? = null
    var clip: Clip? = null
    var player: ExoPlayer? = null
    // Cleared in onPause, recomputed from the warning flags in onResume, and set true when the
    // user taps past the warning on infoCard.
    var playbackAllowed = true

    // Lazy, so requireActivity runs only on the first loadMedia call, once the fragment is
    // attached; the HLS and progressive factories share this one instance.
    private val dataSourceFactory: Lazy<DataSource.Factory> = lazy {
        val userAgent = Util.getUserAgent(requireActivity(), getString(R.string.app_name))
        DefaultDataSourceFactory(requireActivity(), userAgent)
    }

    /** The clip's options sheet, which the options icon (ClipMenuClickListener kind 1) shows. */
    val lazyMediaItemFactory: Lazy<Any> = lazy {
        ClipMoreOptionsBottomSheetFragment(clip, onClickEditClip, onClickDeleteClip, onClickReportClip)
    }

    // loadMedia adds this listener on each call; reaching STATE_ENDED hands control to the host
    // through skipClip.
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                skipClip()
            }
        }
    }

    // Overshoots from 80% to 120% scale and settles at 100% in 350 ms, in both axes at once.
    fun pulseView(view: ImageView) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f, 1.0f)
        val pulse = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        pulse.duration = 350
        pulse.start()
    }

    // Scales to zero in 200 ms and leaves the view at zero; pulseView later starts again from 0.8,
    // so the icon reappears.
    fun shrinkView(view: View) {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val pulse = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY)
        pulse.duration = 200
        pulse.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; when saved state exists, the block below replaces this
        // clip with the saved copy.
        clip = arguments?.getParcelable("clip")
        url = clip?.url
        if (savedInstanceState != null) {
            clip = savedInstanceState.getParcelable("clip")
            url = clip?.url
        }
    }

    // Stops, then releases; the field keeps the released instance, so nothing should use player
    // after this.
    override fun onDestroy() {
        player?.apply {
            stop()
        }
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        playbackAllowed = false
        player?.playWhenReady = false
        super.onPause()
    }

    // A null player means no view set one up, so the media is loaded from url; otherwise the
    // player seeks back to the current window's default position.
    override fun onResume() {
        if (player == null) {
            url?.let { loadMedia(it) }
        } else {
            player?.let {
                val windowIndex = it.currentWindowIndex
                it.seekTo(windowIndex, C.TIME_UNSET)
            }
            // Playback may start when neither flag is set or the warning was skipped. For example,
            // containsSpoilers=true with skipWarning=false gives false, and the same clip with
            // skipWarning=true gives true.
            playbackAllowed =
                (clip?.containsSpoilers != true && clip?.containsSensitiveContent != true) ||
                    clip?.skipWarning == true
            player?.playWhenReady = playbackAllowed
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("clip", clip)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Counts view creations across sessions in Hawk, starting from 0 when the key is missing.
        val userUseClips = Hawk.get("USER_USE_CLIPS", 0)
        Hawk.put("USER_USE_CLIPS", userUseClips + 1)
        // Invisible rather than gone, so a pending clip keeps the bottom layout's space in the
        // layout.
        if (clip?.status == "PENDING") {
            binding?.bottomLayout?.makeInvisible()
        } else {
            binding?.bottomLayout?.makeVisible()
        }
        binding?.let {
            // The player survives view recreation while the fragment lives, so a new one is built
            // only when none exists yet.
            if (player == null) {
                val rc = ExoPlayer.Builder(requireContext()).build()
                player = rc
                // Network wake mode holds the CPU and Wi-Fi awake while streaming with the screen
                // off.
                rc.setWakeMode(C.WAKE_MODE_NETWORK)
            }
            binding?.playerView?.player = player
            url = clip?.url
            url?.let { cp -> loadMedia(cp) }

            // The first linked show's poster becomes the player's artwork through PosterTarget.
            val showImage = clip?.shows?.firstOrNull()?.posterUrl.orEmpty()
            it.playerView.useArtwork = true
            it.playerView.defaultArtwork
            Glide.with(this)
                .load(showImage)
                .into(PosterTarget(it.playerView))
            // skipWarning hides the gate outright; otherwise both flags, spoilers alone and
            // sensitive content alone each get their own title and body text, and no flag hides
            // the gate.
            if (clip?.skipWarning == true) {
                binding?.loadingLayout?.makeGone()
            } else {
                if (clip?.containsSpoilers == true &&
                    clip?.containsSensitiveContent == true
                ) {
                    binding?.apply {
                        loadingLayout.makeVisible()
                        prevIcon.makeVisible()
                        nextIcon.makeGone()
                        seasonText.setTextSafe(getString(R.string.sensitiveText))
                        // The body is a warning prefix followed by getShowTitles, for example
                        // prefix + " A and B".
                        episodeText.setTextSafe(
                            (
                                getString(
                                    R.string.spoiler_warning_text1,
                                )
                            ) + getShowTitles(),
                        )
                    }
                } else if (clip?.containsSpoilers == true) {
                    // Spoiler-only is the one case that shows nextIcon instead of prevIcon.
                    binding?.apply {
                        loadingLayout.makeVisible()
                        prevIcon.makeGone()
                        nextIcon.makeVisible()
                        seasonText.setTextSafe(getString(R.string.warningContent))
                        episodeText.setTextSafe((getString(R.string.warning_text1)) + getShowTitles())
                    }
                } else if (clip?.containsSensitiveContent == true) {
                    binding?.apply {
                        loadingLayout.makeVisible()
                        prevIcon.makeVisible()
                        nextIcon.makeGone()
                        seasonText.setTextSafe(getString(R.string.sensitiveContentTitle))
                        episodeText.setTextSafe(
                            (
                                getString(
                                    R.string.sensitiveTextNobelowList,
                                )
                            ) + getShowTitles(),
                        )
                    }
                } else {
                    binding?.loadingLayout?.makeGone()
                }
            }

            // lockIcon shows the uploader's avatar cropped to the rounded_btn outline, and
            // errorText shows the uploader's name.
            binding?.apply {
                lockIcon.apply {
                    loadImage(clip?.user?.image, R.drawable.ic_image_placeholder)
                    setBackgroundResource(R.drawable.rounded_btn)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    clipToOutline = true
                }
                errorText.setTextSafe(clip?.user?.name)
            }
            // A null shows list falls back to an empty grid.
            val shows = clip?.shows ?: arrayListOf()
            val gridAdapter = ShowGridAdapter(shows) { }
            binding?.dividerView?.adapter = gridAdapter
            gridAdapter.notifyDataSetChanged()

            binding?.apply {
                titleText.setTextSafe(clip?.description)
                // subtitleText holds the comment count and timeText the like count, each passed
                // through formatCount with 0 when missing.
                subtitleText.setTextSafe(formatCount(clip?.commentsCounter ?: 0))
                timeText.setTextSafe(formatCount(clip?.likes ?: 0))
            }

            binding?.apply {
                val adView = playButton
                val topBar = topBarLayout
                val mainView = dividerView
                val backgroundView = lockIcon

                // "AD" switches to the ad layout and any other label to the normal one; with a
                // null label, visibility is left as the XML sets it.
                clip?.label?.let { label ->
                    when (label) {
                        "AD" -> {
                            adView.makeVisible()
                            topBar.makeGone()
                            mainView.makeGone()
                            backgroundView.makeGone()
                            clip?.actionTitle?.let { adView.text = it }
                            // The host is told the ad was viewed each time this view is created
                            // for an ad clip.
                            clip?.let { markAdAsViewed(it) }
                        }
                        else -> {
                            adView.makeGone()
                            topBar.makeVisible()
                            mainView.makeVisible()
                            backgroundView.makeVisible()
                        }
                    }
                }
            }

            // Must run after the overlay is bound, since it picks its listeners from the same
            // warning flags.
            setClickListeners()

            // The like icon is tinted black when the clip is liked and white otherwise.
            it.favoriteIcon.run {
                val states = ContextCompat.getColorStateList(
                    requireContext(),
                    if (clip?.isLiked == true) R.color.black else R.color.white,
                )
                imageTintList = states
            }
        }

        // Reports the view only when isViewed is not already true; null counts as not viewed.
        if (clip?.isViewed != true) {
            viewed.invoke()
        }
        binding?.controlsLayout?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        // The stack guide balloon appears on each view creation while this Hawk flag stays false.
        val isStackGuideSeen = Hawk.get("CLIPS_SHOWS_STACK_TOUR_GUIDE_IS_SEEN", false)
        if (!isStackGuideSeen) {
            val balloon = Balloon.Builder(context ?: requireContext())
                .setArrowSize(10)
                .apply {
                    // The arrow sits at 10% of the balloon's width in RTL and at 85% in LTR.
                    if (isRtlLayout) {
                        setArrowPosition(0.1f)
                    } else {
                        setArrowPosition(0.85f)
                    }
                }
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setWidthRatio(0.7f)
                .setHeight(50)
                .setCornerRadius(4f)
                .setTextSize(14f)
                .setText(getString(R.string.clips_guide_text))
                .setTextColorResource(R.color.white)
                .setBackgroundColorResource(R.color.black)
                .setBalloonAnimation(BalloonAnimation.FADE)
                .apply { setLifecycleOwner(lifecycleOwner) }
                .build()
            binding?.let {
                it.dividerView.let { view ->
                    balloon.showAlignTop(view, 0, 50)
                    balloon.setOnBalloonDismissListener {
                    }
                }
            }
        }
    }

    // The favorite icon always pulses. The backIcon overlay appears, pulses and shrinks after 400
    // ms only when the clip is explicitly not liked or ignoreLike is set; a null isLiked skips it
    // unless ignoreLike is set.
    fun animateLike(clip: Clip?, ignoreLike: Boolean) {
        binding?.let {
            val icon = it.backIcon
            pulseView(it.favoriteIcon)
            if (clip?.isLiked == false || ignoreLike) {
                icon.makeVisible()
                pulseView(icon)
                AppUtils.runDelayed(it, 400) {
                    shrinkView(icon)
                }
            }
        }
    }

    // Builds the list of show names with a leading space. [A] gives " A", [A,B] gives " A and B"
    // and [A,B,C] gives " A, B and C"; " and " applies only to the last index when it is not 0,
    // and null shows give "".
    private fun getShowTitles(): String {
        return clip?.shows?.let {
            it.mapIndexed { index, show ->
                val suffix = if (index == clip?.shows?.size?.minus(1) && index != 0) {
                    " and "
                } else {
                    if (index > 0) {
                        ", "
                    } else {
                        " "
                    }
                }
                suffix + show.title
            }.joinToString("")
        }.orEmpty()
    }

    // A blank url sets no media source, but the end listener is still added.
    private fun loadMedia(url: String) {
        if (url.isNotBlank()) {
            val mediaSource: MediaSource
            // Splits the url on dots and compares the last piece, for example "…/index.m3u8" gives
            // "m3u8" (HLS) and "…/clip.mp4" gives "mp4" (progressive).
            val typeArray = url.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // HLS streams are recognised by their .m3u8 extension
            mediaSource =
                if (typeArray[typeArray.size - 1] == "m3u8") {
                    HlsMediaSource.Factory(dataSourceFactory.value).createMediaSource(MediaItem.fromUri(url))
                } else {
                    val mediaItem = MediaItem.fromUri(url)
                    ProgressiveMediaSource.Factory(dataSourceFactory.value).createMediaSource(mediaItem)
                }
            player?.setMediaSource(mediaSource)
            player?.prepare()
            // Autoplay follows clip.isPlaying rather than playbackAllowed.
            player?.playWhenReady = clip?.isPlaying == true
        }
        player?.addListener(playerListener)
    }

    fun setClickListeners() {
        // The gate applies only when skipWarning is exactly false; a null skipWarning falls
        // through to the normal controls. While the gate applies, only infoCard (reveal and play)
        // and thumbCard (skip) react.
        if ((clip?.containsSensitiveContent == true || clip?.containsSpoilers == true) && clip?.skipWarning == false) {
            binding?.apply {
                infoCard.setOnClickListener {
                    loadingLayout.makeGone()
                    playbackAllowed = true
                    player?.playWhenReady = true
                }
                thumbCard.setOnClickListener { skipClip() }
            }
        } else {
            binding?.apply {
                // Each control gets a ClipMenuClickListener for this fragment with a kind number;
                // lockIcon and errorText share kind 6.
                nextIcon?.setOnClickListener(ClipMenuClickListener(this@ClipView, 2))
                favoriteIcon.setOnClickListener {
                    // Checked before the toggle, so the animation plays only when moving from not
                    // liked to liked.
                    if (clip?.isLiked == false) {
                        animateLike(clip, false)
                    }
                    // Flips the local flag before telling the host; a null isLiked becomes false.
                    clip?.isLiked = clip?.isLiked?.not() ?: false
                    like()
                }
                // Touches on the player surface go to ClipTouchListener.
                playerView.setOnTouchListener(ClipTouchListener(this@ClipView))
                posterImage?.setOnClickListener(ClipMenuClickListener(this@ClipView, 0))
                titleText?.setOnClickListener(ClipMenuClickListener(this@ClipView, 4))
                lockIcon.setOnClickListener(ClipMenuClickListener(this@ClipView, 6))
                errorText.setOnClickListener(ClipMenuClickListener(this@ClipView, 6))
                shareIcon?.setOnClickListener(ClipMenuClickListener(this@ClipView, 5))
                playButton?.setOnClickListener(ClipMenuClickListener(this@ClipView, 3))
                castIcon.setOnClickListener(ClipMenuClickListener(this@ClipView, 1))
            }
        }
    }

    companion object {
        /**
         * Only clipArgs and position go into the arguments bundle; the callbacks go to the
         * constructor.
         */
        fun newInstance(
            clipArgs: Clip,
            viewed: () -> Unit,
            skipClip: () -> Unit,
            onClickEditClip: () -> Unit = {},
            onClickDeleteClip: () -> Unit = {},
            onClickReportClip: () -> Unit = {},
            markAdAsViewed: (Clip) -> Unit = {},
            position: Int,
            like: () -> Unit,
        ) =
            ClipView(
                like,
                viewed,
                skipClip,
                onClickEditClip,
                onClickDeleteClip,
                onClickReportClip,
                markAdAsViewed,
            ).also {
                // onCreate reads the "clip" key back from this bundle.
                it.arguments = Bundle().apply {
                    putParcelable("clip", clipArgs)
                    putInt("position", position)
                }
            }
    }
}
