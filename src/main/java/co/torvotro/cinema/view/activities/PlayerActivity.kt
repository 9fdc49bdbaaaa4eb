package co.torvotro.cinema.view.activities

import allcast.AllCast
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import cast.CastStatusListener
import app.dispatch.ClipStateHolder
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.ContinueWatchingDto
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Episode
import co.torvotro.cinema.model.data_models.response_models.Level
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import co.torvotro.cinema.model.data_models.response_models.PlaybackSpeed
import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyChangeContentRequest
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.OneSignalManager
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.observeState
import co.torvotro.cinema.view.adapters.ItemActionListener
import co.torvotro.cinema.view.adapters.SectionItemAdapter
import co.torvotro.cinema.view.adapters.SubtitlesAdapter
import co.torvotro.cinema.view_model.PlayerViewModel
import co.torvotro.cinema.view_model.WatchPartyChatViewModel
import co.torvotro.cinema.view_model.WatchPartyViewModel
import com.orhanobut.hawk.Hawk
import app.ui.FontLoader
import app.ui.binding.PlayerBinding2
import androidx.databinding.DataBindingUtil
import kotlin.math.roundToInt
import app.player.FastSeekController
import app.player.PlayerController2
import app.player.SliderTouchHandler
import app.player.callbacks.PlayerActivityAction
import co.torvotro.cinema.view.player.PlayerController
import co.torvotro.cinema.view.player.WatchPartyChatController
import app.player.WatchPartySyncController
import unnamed.isTouchInside
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import app.player.callbacks.PlayerOverlayClickListener
import co.torvotro.cinema.utilities.toEpisode
import unnamed.showSnackbar

class PlayerActivity : AppCompatActivity(), ItemActionListener,
    CastStatusListener {
    var castPosition = 0L
    var castResumePosition = 0L
    var episode: Episode? = null
    var watchProgress = 0L
    var pendingCastSeek = false
    var selectedVideoIndex: Int? = null
    var mediaInfo: MediaInfo? = null
    var parentalAccess: ParentalAccess? = null
    var level: Level? = null
    var isHostFlag: Boolean? = null
    var hasNextEpisode = false
    var gestureDetector: GestureDetector? = null
    var controllerWasHidden = false
    var subtitleBottomMargin: Int? = null
    var subtitleRefresh: SubtitlesOptions? = null
    var lastSubtitlesOptions: SubtitlesOptions? = null
    var isBuffering = false
    var countdownTriggered = false
    var watchPartySync: WatchPartySyncController? = null
    var chatPanelController: WatchPartyChatController? = null

    val playerManager by lazy { PlayerController2(this) }
    val binding by lazy { DataBindingUtil.setContentView<PlayerBinding2>(this, R.layout.activity_player) }
    val playerIdForLiveData by lazy { intent.extras?.getInt("POST_ID") }
    /** True while offline: media then comes from the downloads, and no progress is sent. */
    val isAuthenticated: Boolean by lazy { UserSession.isOfflineMode() || PlayerActivityAction(8, this)() == true }

    val viewModel: PlayerViewModel by viewModels()
    val watchPartyViewModel: WatchPartyViewModel by viewModels()
    val chatViewModel: WatchPartyChatViewModel by viewModels()

    val isLoggedIn: Boolean by lazy { UserSession.isLoggedIn() }
    val isWatchPartyHost: Boolean by lazy { WatchPartyManager.isHost.value == true }
    val subtitlesOptions by lazy { SubtitlesOptions() }
    val chipsAdapter by lazy { SectionItemAdapter(this) }
    val audio by lazy { AllCast.getInstance() }

    var episodeId: Int? = 0

    var lastTapIndex: Int = -1

    val uiHandler = Handler(Looper.getMainLooper())
    val continueWatching = ContinueWatchingDto()

    val chatOverlay by lazy { FastSeekController(this, binding, playerManager, canStartFastSeek) }

    // Long-press seeking is only allowed outside the chat and the watch party overlay
    val canStartFastSeek: (MotionEvent) -> Boolean = { ev ->
        val sync = watchPartySync
        (sync == null || sync.active) && !audio.didLoaded
                && chatPanelController?.isTouchInChatArea(ev) != true
                && !binding.playerControlPanel.isTouchInside(ev)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun setSubtitleMargin() {
        if (subtitleBottomMargin == null) {
            val lp = binding.player.subtitleView?.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                subtitleBottomMargin = lp.bottomMargin
            }
        }
    }

    fun pulseRipple(button: Button) {
        val ripple = button.foreground as? RippleDrawable ?: return
        ripple.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
        Handler(Looper.getMainLooper()).postDelayed({ ripple.state = intArrayOf() }, 300)
    }

    fun showEpisodeOnline(data: Episode?) {

        AppUtils.showToast(this, getString(R.string.text_begin_video))

        if (isAuthenticated) {
            audio.loadMedia(
                ClipStateHolder(
                    data?.id ?: 0,
                    data?.title ?: "",
                    mediaInfo?.onlineVideoUrl ?: "",
                    data?.subtitles?.firstOrNull()?.srt ?: "",
                    data?.subtitles?.firstOrNull()?.vtt ?: "",
                    mediaInfo?.onlineImageUrl ?: ""
                )
            )
        } else {
            audio.loadMedia(
                ClipStateHolder(
                    data?.id ?: 0,
                    data?.title ?: "",
                    selectedVideoIndex?.let { index ->
                        data?.videos?.let { AppUtils.getItemOrNull(it, index) }?.url ?: ""
                    } ?: "",
                    data?.subtitles?.firstOrNull()?.srt ?: "",
                    data?.subtitles?.firstOrNull()?.vtt ?: "",
                    data?.image ?: ""
                )
            )
        }

    }

    fun scheduleNextEpisode(id: Int) {

        if (!countdownTriggered) {
            countdownTriggered = true
            OneSignalManager.addTrigger(OneSignalManager.Trigger.NextEpisodeCountdown)
        }

        uiHandler.postDelayed(
            {
                viewModel.nextEpisodeCountdown.postValue(id)
            },
            50
        )
    }

    fun refreshCountdown() {
        val countDown = (WatchPartyManager.isInRoom.value == true
                && WatchPartyManager.isHost.value != true)
        binding.playerController.setPlaybackSpeedEnabled(
            !audio.didLoaded && !countDown
        )
    }

    /**
     * Despite its name, this plays the rewind feedback and seeks back through seekByTenForward. It
     * also clears any pending next-episode countdown.
     */
    fun onFastForwardRewind() {
        val binding = binding
        val ffr = binding.button2
        val ffrAnim = binding.image
        pulseRipple(ffr)
        ffrAnim.makeInvisible()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.image.makeGone()
            },
            300
        )
        hideLoadingState()
        seekByTenForward()
    }

    /**
     * Despite its name, this plays the fast-forward feedback and seeks forward.
     */
    fun hideCountdownUi() {
        val binding = binding
        val ffwd = binding.button
        val ffwdAnim = binding.background
        pulseRipple(ffwd)
        ffwdAnim.makeInvisible()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                binding.background.makeGone()
            },
            300
        )
        seekForward()
    }

    fun seekForward() {

        // A passive watch party guest cannot seek. Without a sync controller, seeking is always
        // allowed.
        if (watchPartySync?.active == false) return

        // While casting, the seek goes to the cast session and starts from the last cast progress
        // instead of the local player.
        if (audio.didLoaded) {

            val newPos = cutAwareForward(castPosition)

            audio.seek(newPos)

            binding.playerController.updateProgress(newPos, playerManager.getDuration())

            watchPartySync?.seekTo(newPos)

        } else {

            val newPos = cutAwareForward(playerManager.getPosition())

            // The local seek is clamped again to the player's duration.
            playerManager.player?.let { player ->
                player.seekTo(if (newPos >= player.duration) player.duration else newPos)
            }

            binding.playerController.updateProgress(newPos, playerManager.getDuration())

            watchPartySync?.seekTo(newPos)

        }
    }

    fun seekByTenForward() {

        if (watchPartySync?.active == false) return

        if (audio.didLoaded) {

            val newPos = rewindPosition(castPosition)

            audio.seek(newPos)

            binding.playerController.updateProgress(newPos, playerManager.getDuration())

            watchPartySync?.seekTo(newPos)

        } else {
            val newPos = rewindPosition(playerManager.getPosition())

            // Negative targets are clamped to zero before they reach the player.
            playerManager.player?.seekTo(if (newPos > 0L) newPos else 0L)

            binding.playerController.updateProgress(newPos, playerManager.getDuration())

            watchPartySync?.seekTo(newPos)
        }
    }

    fun applyParentalAccess(access: ParentalAccess?) {
        parentalAccess = access
        binding.button3.makeGone()
        // Clearing isHostFlag disables the manual hit test for the skip button in
        // dispatchTouchEvent. Nothing shown here sets it back to a non-null value.
        isHostFlag = null
        // Makes sure a "NO_FILTER" entry heads the level list, so the dialog always offers an
        // unfiltered choice. This changes the list held by access.
        if (!access?.levels.isNullOrEmpty()) {
            val noFilter = access?.levels?.firstOrNull { it.type == "NO_FILTER" }
            if (noFilter == null) {
                access?.levels?.add(0, Level("NO_FILTER", getString(R.string.text_no_filter)))
            }
        }
        val controller = binding.playerController
        val fragmentManager = supportFragmentManager
        val onLevelSelected: (Level, Int) -> Unit = { selectedLevel, _ -> level = selectedLevel }
        val controllerBinding = controller.binding
        // Every time a new access is applied, the selection is reset, and the level for seekAdjust
        // and rewind and forward cuts is set to match.
        if (!access?.levels.isNullOrEmpty()) {
            val button = controllerBinding.textView2
            button.alpha = 1f
            button.isEnabled = true
            access?.levels?.forEach { it.isSelected = false }
            // Family mode preselects the family filter, otherwise no filter
            val selected = access?.levels?.firstOrNull {
                it.type == (if (UserSession.isFamilyMode()) "FAMILY" else "NO_FILTER")
            }
            if (selected != null) selected.isSelected = true
            if (selected != null) onLevelSelected(selected, 0)
            button.text = selected?.title
                ?: controllerBinding.root.context.getString(R.string.text_no_filter)
            button.setOnClickListener {
                PlayerController.showParentalAccess(access, controller, fragmentManager, controllerBinding) {
                    access.levels?.firstOrNull { it.isSelected }?.let { onLevelSelected(it, 0) }
                }
            }
            return
        }
        val button = controllerBinding.textView2
        button.isEnabled = false
        button.alpha = 0.5f
        button.text = controllerBinding.root.context.getString(R.string.text_no_filter)
    }

    fun showQualityButton(
        data: Episode
    ) {
        val qualityController = binding.playerController
        val videos = data.videos
        val fragmentManager = supportFragmentManager
        val qb = qualityController.binding
        if (!videos.isNullOrEmpty()) {
            with(qb.button2) {
                alpha = 1f
                isEnabled = true

                videos.forEach { it.isSelected = false }
                // The first video is always preselected, matching selectedVideoIndex 0 and the
                // first-URL playback that onItemAction uses.
                videos.first().isSelected = true
                text = videos.first().quality
                isEnabled = true
                setOnClickListener {
                    PlayerController.showQualityOptions(qualityController, videos, fragmentManager) { video ->
                        val i = videos.indexOf(video)
                        selectedVideoIndex = i
                        playerManager.loadMedia(
                            data.videos?.getOrNull(i)?.url,
                            playerManager.getPosition().toInt(),
                            data.subtitles
                        )
                    }
                }
            }
        } else {
            qb.button2.isEnabled = false
            qb.button2.alpha = 0.5f
        }
    }

    fun showSubtitleButton(
        data: Episode
    ) {
        // Takes a snapshot before the dialog opens, so cancelling can restore the earlier options
        // through the second callback.
        subtitleRefresh = subtitlesOptions.copy()
        val subController = binding.playerController
        val subs = subtitlesOptions
        val subtitles = data.subtitles
        val fragmentManager = supportFragmentManager
        val playerHelper = playerManager
        val sb = subController.binding.textView7
        if (!subtitles.isNullOrEmpty()) {
            sb.alpha = 1f
            sb.isEnabled = true
            sb.setOnClickListener {
                PlayerController.bindSubtitles(
                    subs,
                    playerHelper,
                    subController,
                    subtitles,
                    fragmentManager,
                    { applySubtitleOptions(it); subtitleRefresh = it.copy() },
                    { subtitleRefresh?.let { applySubtitleOptions(it) } },
                    { applyStyle(subtitlesOptions) },
                )
            }
        } else {
            sb.isEnabled = false
            sb.alpha = 0.5f
        }
    }

    fun hideSkipIfNeeded() {
        binding.button3.makeInvisible()
        if (UserSession.language() == "ar") {
            // In Arabic, the skip button is shifted left by 13dp so it sits correctly in a
            // right-to-left layout.
            binding.button3.translationX = AppUtils.dpToPxInt(this, 13) * -1F
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge has to be enabled before super.onCreate so it takes effect on the first
        // layout.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val useCount = Hawk.get("USER_USE_PLAYER", 0)
        Hawk.put("USER_USE_PLAYER", useCount + 1)
        // Reading binding here inflates it and calls setContentView through the lazy delegate. The
        // views below depend on that.
        val binding = binding
        applyStyle(subtitlesOptions)
        val controller = binding.playerController
        val playerView = binding.player
        controller.setupCast(binding)
        with(controller.binding) {
            slider.value = 0f
            slider.isEnabled = false
            cover.setOnClickListener {
                onBackPressed()
            }
            title.setOnClickListener {
                controller.renewHideJob()
                onFastForwardRewind()
            }
            avatar.setOnClickListener {
                controller.renewHideJob()
                hideCountdownUi()
            }
            button.setOnClickListener {
                controller.renewHideJob()
                // Switches between resize mode 0 and 4.
                binding.player.resizeMode = if (binding.player.resizeMode == 0) 4 else 0
            }

            val fragmentManager = supportFragmentManager
            controller.setPlaybackSpeedLabel(Hawk.get("PLAYBACK_SPEED", 1F))

            button4.setOnClickListener {
                PlayerController.showPlaybackSpeeds(controller, fragmentManager) { speed: Float ->
                    playerManager.setPlaybackSpeed(speed)
                    Hawk.put("PLAYBACK_SPEED", speed)
                    watchPartySync?.setSpeed(speed)
                }
            }
            failed.setOnClickListener {
                PlayerActivityAction(3, this@PlayerActivity)()
            }

            slider.apply {
                setLabelFormatter { value -> "${value.toInt()}" }

                addOnChangeListener { _, _, _ ->
                    controller.renewHideJob()
                }
                addOnSliderTouchListener(
                    SliderTouchHandler(
                        { uiHandler.removeCallbacksAndMessages(null) },
                        { position: Long ->
                            val target = seekAdjust(position, true)
                            playerManager.seekTo(target)
                            binding.playerController.updateProgress(target, playerManager.getDuration())
                            watchPartySync?.seekTo(target)
                        },
                        controller
                    )
                )
            }
        }
        controller.draggingListener = {
            binding.button3.visibility = if (it == "Down") View.INVISIBLE else View.VISIBLE
        }
        binding.button3.setOnClickListener(PlayerOverlayClickListener(0, this))
        playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            controllerWasHidden = visibility != View.VISIBLE
        })
        playerManager.buildPlayer()
        playerManager.setPlaybackSpeed(
            PlaybackSpeed.fromValue(
                Hawk.get(
                    "PLAYBACK_SPEED",
                    1F
                )
            ).value
        )
        playerManager.subtitlesOptions = subtitlesOptions
        playerManager.setPlayerView(playerView)

        // The subtitle view's original bottom margin can only be read after layout. It is captured
        // once so later offsets add to it rather than pile up.
        playerView.doOnLayout { setSubtitleMargin() }

        playerManager.setOptionFlag(subtitlesOptions.isEnabled)
        playerManager.setSubtitleOffset(subtitlesOptions.offset)
        if (subtitlesOptions.hashId.isNotEmpty()) {
            playerManager.saveHash(subtitlesOptions.hashId)
        }
        playerManager.addPlayerListener(
            { isPlaying: Boolean -> binding.container.keepScreenOn = isPlaying },
            { position: Long -> onPlaybackProgress(position) },
            { loading: Boolean -> binding.playerController.setNextEpisodeLoading(loading) },
            { binding.playerController.binding.slider.isEnabled = true },
            { scheduleNextEpisode(episodeId ?: 0) }
        )

        gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                if (e.x < binding.root.width / 2) onFastForwardRewind() else hideCountdownUi()
                return true
            }
        })

        // The ripple squares are 4/3 of the screen height, so each one covers its half of the
        // screen even in landscape.
        val screenSize = AppUtils.getScreenHeight(this) / 3 + AppUtils.getScreenHeight(this)
        val forwardParams = binding.button.layoutParams
        forwardParams.height = screenSize
        forwardParams.width = screenSize
        binding.button.layoutParams = forwardParams
        val rewindParams = binding.button2.layoutParams
        rewindParams.height = screenSize
        rewindParams.width = screenSize
        binding.button2.layoutParams = rewindParams

        observeState(
            this,
            viewModel.mediaResults,
            { info ->
                mediaInfo = info
                // The media are the episode itself (its videos, subtitles and access at the top
                // level, online and offline); episodes lists its season for the episode chips.
                val ep = info?.toEpisode()?.also { it.parentalAccess = info.parentalAccess }
                episode = ep
                episodeId = ep?.id
                if (ep != null) {
                    showQualityButton(ep)
                    showSubtitleButton(ep)
                    applyParentalAccess(ep.parentalAccess)
                    binding.playerController.bindEpisodeInfo(chipsAdapter, mediaInfo, episodeId)
                    // The first video plays from the stored progress, as onItemAction plays a chosen episode.
                    selectedVideoIndex = 0
                    playerManager.loadMedia(ep.videos?.firstOrNull()?.url, info.continueWatchingProgressMillis, ep.subtitles)
                }
            },
            onError = { AppUtils.showToast(this, getString(R.string.text_error)) },
        )

        observeState(
            this,
            viewModel.episodesResults,
            { binding.playerController.setNextEpisodeLoading(false) },
            { binding.playerController.setNextEpisodeLoading(true) },
        )

        viewModel.nextEpisodeCountdown.observe(this) { countdown ->
            if (countdown != null) binding.playerController.setNextEpisodeLoading(true)
        }
        viewModel.loadMedia(playerIdForLiveData, isAuthenticated)
        // Offers a host-mode watch party button only online (not playing a download) to users who
        // hold a stored "JWT".
        if (!isAuthenticated && Hawk.contains("JWT")) {
            binding.playerController.setWatchPartyButtonClickListener {
                PlayerActivityAction(13, this)()
            }
        }

        if (PlayerActivityAction(9, this)() == true) setupWatchParty(PlayerActivityAction(10, this)() == true)

        WatchPartyManager.isInRoom.observe(this) { refreshCountdown() }
        WatchPartyManager.isHost.observe(this) { refreshCountdown() }
        WatchPartyManager.videoState.observe(this) { syncWatchPartyPlayback() }
        WatchPartyManager.members.observe(this) { refreshCountdown() }
        WatchPartyManager.roomInfo.observe(this) { refreshCountdown() }
        WatchPartyManager.error.observe(this) { if (it != null) hideLoadingState() }
        WatchPartyManager.kicked.observe(this) { if (it != null) finish() }

        if (chatPanelController == null) {
            chatPanelController = WatchPartyChatController(
                this,
                binding,
                chatViewModel
            )
        }
        chatPanelController?.setup()
        audio.isConnectedListener(3000L) { connected ->
            if (connected && !audio.didLoaded) showEpisodeOnline(episode)
        }
        // mediaInfo is still null at this point because loading is asynchronous, so the id the
        // player opens with stands in for it. The resume path is taken when the cast session has
        // loaded this media.
        val currentName = mediaInfo?.id ?: playerIdForLiveData
        val connectedName = audio.mediaInfo?.id
        if (currentName == connectedName && audio.didLoaded) {
            setPlaying(true)
            playerView.setControllerHideOnTouch(false)
            playerView.showController()
            refreshCountdown()
            return
        }
        // Otherwise the cast-loaded flag is reset, so local playback controls are used.
        audio.didLoaded = false
    }

    fun setupWatchParty(isHost: Boolean) {
        val watchPartyController = WatchPartySyncController(playerManager, this)
        watchPartyController.setSyncActive(isHost)
        if (!isHost) {
            binding.playerController.countDown()
            // Only guests follow the host's video state. The host sends its state out instead.
            WatchPartyManager.videoState.observe(this) { watchPartyController.applyVideoState(it) }
        }
        watchPartyController.onSeek = { hideLoadingState() }
        WatchPartyManager.contentChanged.observe(this) { watchPartyController.applyContentChange(it) }
        val onHostRevoked: () -> Unit = { syncWatchPartyPlayback() }
        val onHostGranted: () -> Unit = { watchPartyController.setSpeed(playerManager.getPlaybackSpeed()) }
        // When the host role moves, the controller switches between sending and following. Losing
        // the role seeks once to the room's current position.
        WatchPartyManager.isHost.observe(this) { host ->
            watchPartyController.setSyncActive(host == true)
            if (host == true) onHostGranted() else onHostRevoked()
        }
        watchPartySync = watchPartyController
        if (isHost) watchPartyController.setSpeed(playerManager.getPlaybackSpeed())
    }

    fun syncWatchPartyPlayback() {
        val sync = watchPartySync ?: return
        val isActive = sync.active
        val hostResumeSeedPending = WatchPartyManager.consumeHostResumeSeed()
        // An active host does not pull room state, unless a one-time host resume seed was pending.
        if (isActive && hostResumeSeedPending.not()) return
        val state = WatchPartyManager.videoState.value ?: return
        val position = WatchPartyManager.calculateCurrentPosition(state)
        // The room position is in seconds and the player works in milliseconds.
        playerManager.seekTo((position * 1000).toLong())
        playerManager.setPlayWhenReady(state.isPlaying)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { AppUtils.withLocale(it, UserSession.language()) })
    }

    /** The next-episode countdown goes on: the next 50 ms step is posted (RunnableDispatcher kind 2). */
    fun onNextEpisodeTimer(position: Int) {
        uiHandler.postDelayed(app.dispatch.RunnableDispatcher(position, this), 50)
    }

    fun hideLoadingState() {
        // Cancels the next-episode countdown: it clears the observed id, stops the loading UI,
        // drops queued posts and lets the next trigger fire again.
        viewModel.nextEpisodeCountdown.postValue(null)
        binding.playerController.setNextEpisodeLoading(false)
        uiHandler.removeCallbacksAndMessages(null)
        countdownTriggered = false
    }

    override fun onCastMediaLoaded() {
        // Once media plays on the cast device, local playback is paused while the UI shows
        // playing, because setPlaying skips local play when didLoaded is set.
        playerManager.setPlayWhenReady(false)
        setPlaying(true)
        refreshCountdown()
        // A pending resume seeks to castResumePosition. The check, though, tests castPosition.
        if (pendingCastSeek) {
            pendingCastSeek = false
            if (castPosition >= 0L) {
                audio.seek(castResumePosition)
            }
        } else if (playerManager.getPosition() >= 0L) {
            audio.seek(playerManager.getPosition())
        }
        if (parentalAccess != null) {
            binding.root.showSnackbar(
                getString(R.string.text_the_next_episode_is_restricted_and_requires_parental_approval),
                R.color.colorPrimary
            )
        }
    }

    override fun onCastProgress(currentProgress: Long): Boolean {
        if (audio.didLoaded) {
            castPosition = currentProgress
            binding.playerController.updateProgress(currentProgress, playerManager.getDuration())
        }
        // Returning true tells the listener to stop reporting progress once this activity is going
        // away.
        return isFinishing || isDestroyed
    }

    fun applySubtitleOptions(options: SubtitlesOptions) {
        val last = lastSubtitlesOptions
        // Only the settings that changed are pushed to the player. The first call, when last is
        // null, pushes all of them.
        val enabledChanged = last == null || last.isEnabled != options.isEnabled
        if (enabledChanged) {
            playerManager.setOptionFlag(options.isEnabled)
        }
        applyStyle(options)
        val folderChanged = last == null || last.hashId != options.hashId
        if (options.hashId.isNotEmpty() && folderChanged) {
            playerManager.saveHash(options.hashId)
        }
        if (last == null || last.offset != options.offset) {
            playerManager.setSubtitleOffset(options.offset)
        }
        // A copy is stored so later changes to the caller's object still show up as differences.
        lastSubtitlesOptions = options.copy()
    }

    fun applyStyle(options: SubtitlesOptions) {
        val subtitleView = binding.player.subtitleView ?: return
        val last = lastSubtitlesOptions
        val edgeChanged = last?.edgeStyle != options.edgeStyle
        val bgOpacityChanged = last?.backgroundOpacity != options.backgroundOpacity
        val fontFamilyChanged = last?.fontFamily != options.fontFamily
        if (last == null || edgeChanged || bgOpacityChanged || fontFamilyChanged) {
            // Opacity is a percentage from 0 to 100 turned into alpha: 50 becomes 128. It is
            // clamped to 0..255.
            val bgOpacity = (options.backgroundOpacity * 2.55f).roundToInt().coerceIn(0, 255)
            val bgColor = Color.argb(bgOpacity, 0, 0, 0)
            val edgeType = when (options.edgeStyle) {
                "outline" -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
                "drop_shadow" -> CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW
                "raised" -> CaptionStyleCompat.EDGE_TYPE_RAISED
                "depressed" -> CaptionStyleCompat.EDGE_TYPE_DEPRESSED
                "uniform" -> CaptionStyleCompat.EDGE_TYPE_OUTLINE
                else -> CaptionStyleCompat.EDGE_TYPE_NONE
            }
            val style = CaptionStyleCompat(
                Color.WHITE,
                Color.TRANSPARENT,
                bgColor,
                edgeType,
                Color.BLACK,
                FontLoader.getTypeface(this, options.fontFamily)
            )
            subtitleView.setStyle(style)
        }
        if (last == null || last.size != options.size) {
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, options.size)
        }
        if (last == null) {
            // Subtitles are always laid out left to right, even when the app locale is right to
            // left.
            subtitleView.textDirection = View.TEXT_DIRECTION_LTR
            subtitleView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        val posChanged = last?.verticalPosition != options.verticalPosition
        val marginChanged = last?.horizontalMargin != options.horizontalMargin
        if (last == null || posChanged || marginChanged) {
            val lp = subtitleView.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                if (subtitleBottomMargin == null) {
                    subtitleBottomMargin = lp.bottomMargin
                }
                // The vertical position is added to the bottom margin captured from the layout,
                // not to the current one, so repeated changes don't stack.
                lp.bottomMargin = AppUtils.dpToPxInt(
                    this@PlayerActivity,
                    options.verticalPosition
                ) + (subtitleBottomMargin ?: 0)
                lp.leftMargin = AppUtils.dpToPxInt(this@PlayerActivity, options.horizontalMargin)
                lp.rightMargin = AppUtils.dpToPxInt(this@PlayerActivity, options.horizontalMargin)
                subtitleView.layoutParams = lp
            }
        }
        if (last == null || last.alignment != options.alignment
            || last.horizontalPadding != options.horizontalPadding
            || last.verticalPadding != options.verticalPadding
            || last.isEnabled != options.isEnabled
        ) {
            // These options only affect cue rendering, so the cues on screen are drawn again at
            // once.
            playerManager.subtitlesOptions = options
            playerManager.pendingCues?.let { playerManager.applySubtitleStyle(it) }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch goes first to awake tracking, fast-seek and double-tap detection, whoever
        // ends up handling it.
        binding.playerController.setIsUserAwake(true)
        chatOverlay.handleTouch(ev)

        gestureDetector?.onTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_DOWN) {
            controllerWasHidden = !binding.player.isControllerFullyVisible
        }

        if (ev.action == MotionEvent.ACTION_UP) {
            // Check if click is on the "skip next" button
            val skipContainer = binding.button3
            // Raw screen coordinates are compared with the view's x and y, which are relative to
            // its parent. This only lines up when the parent starts at the screen origin.
            if (ev.rawX > skipContainer.x && ev.rawY > skipContainer.y
                && ev.rawX < skipContainer.x + skipContainer.measuredWidth
                && ev.rawY < skipContainer.y + skipContainer.measuredHeight && isHostFlag != null) {
                binding.button3.performClick()
                return true
            }
        }

        // During a fast seek every touch is consumed. Otherwise, normal dispatch only reaches the
        // chat, the watch party overlay, or a fully visible controller.
        if (!chatOverlay.seeking) {
            if (chatPanelController?.isTouchInChatArea(ev) == true) {
                return super.dispatchTouchEvent(ev)
            }
            if (binding.playerControlPanel.isTouchInside(ev)) {
                return super.dispatchTouchEvent(ev)
            }
            if (binding.player.isControllerFullyVisible) {
                return super.dispatchTouchEvent(ev)
            }
        }

        return true
    }

    override fun onCastDisconnected() {
        AppUtils.showToast(this, getString(R.string.text_disconnected))
    }

    override fun onCastFinished(s1: String?) {
        binding.player.setControllerHideOnTouch(true)
    }

    override fun onCastConnected() {
        AppUtils.showToast(this, getString(R.string.text_connected))
    }

    override fun onItemAction(action: Int, item: Any?) {
        val data = item as BaseClick
        val sync = watchPartySync
        // A guest who is not host cannot switch episodes.
        if (sync != null && sync.active.not()) return

        if (episodeId != data.id) {
            // Store the progress of the current episode before switching
            mediaInfo?.episodes?.firstOrNull { it.id == episodeId }?.continueWatchingProgress =
                watchProgress.toInt()
            val ep = mediaInfo?.episodes?.firstOrNull { it.id == data.id }
            if (ep != null) {
                viewModel.saveProgress(episodeId, watchProgress)
                ep.toString()

                val url = ep.videos?.firstOrNull()?.url
                if (url != null) {
                    selectedVideoIndex = 0
                }

                val seekPosition = ep.continueWatchingProgress ?: 0
                val subtitles = ep.subtitles

                episodeId = data.id
                episode = ep
                // Resets didLoaded so the new episode plays locally, even if it was casting.
                audio.didLoaded = false

                playerManager.loadMedia(url, seekPosition, subtitles)

                watchPartySync?.let { watchParty ->
                    val showId = mediaInfo?.showId ?: 0
                    val showType = mediaInfo?.showType ?: "SERIES"
                    val seasonId = mediaInfo?.seasonId
                    // Only the active host announces the content change to the room.
                    if (watchParty.active) {
                        WatchPartyManager.changeContent(
                            WatchPartyChangeContentRequest(data.id, showId, showType, seasonId)
                        ) { watchParty.onChangeContentResult(it) }
                    }
                }

                showQualityButton(ep)
                showSubtitleButton(ep)
                applyParentalAccess(ep.parentalAccess)
                val controllerBinding = binding.playerController.binding
                controllerBinding.slider.value = 0f
                controllerBinding.slider.isEnabled = false
                binding.playerController.bindEpisodeInfo(chipsAdapter, mediaInfo, episodeId)
            }
        }
        binding.playerController.setupEpisodesSliderAnimation(AppUtils.getScreenHeight(this))
    }

    override fun onStart() {
        super.onStart()

        if (!UserSession.isOfflineMode() && playerIdForLiveData == null) finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The portrait orientation request on back is limited to API 26 and 27.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Finishing is delayed while the cast session is still loading media.
        if (audio.isLoadingMedia().not()) finish()
    }

    override fun onPause() {
        super.onPause()
        UserSession.isReturningFromPlayer = true
        chatOverlay.cancelHide()
        if (chatOverlay.seeking) {
            chatOverlay.stopSeek()
        }
        // Continue-watching progress is saved when playback leaves the foreground, and sent only
        // while online.
        if (!isAuthenticated) {
            viewModel.saveProgress(episodeId, watchProgress)
            viewModel.syncContinueWatching()
        }
    }

    override fun onResume() {
        super.onResume()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        audio.startCastProgressListener()
        audio.castStatusListener = this
    }

    override fun onStop() {
        // Playback is paused before super.onStop, so nothing keeps playing in the background.
        playerManager.setPlayWhenReady(false)
        super.onStop()
    }

    override fun onDestroy() {
        watchPartySync?.release()
        // The room is left only on a real finish, not when the activity is recreated for a
        // configuration change.
        if (isFinishing && WatchPartyManager.isInRoom.value == true)
            WatchPartyManager.leaveRoom()
        super.onDestroy()

        // The player is released after super.onDestroy, and every reference is cleared so the view
        // and cues are not kept.
        with(playerManager) {
            player?.stop()
            player?.clearMediaItems()
            player?.removeListener(playerListener)
            player?.release()
            player = null
            playerView = null
            pendingCues = null
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    fun setPlaying(isPlaying: Boolean) {
        val controller = binding.playerController
        with(controller.binding) {
            if (isPlaying) {
                failed.setImageDrawable(controller.imagePlaying)
            } else {
                failed.setImageDrawable(controller.imagePaused)
            }
            (failed.drawable as AnimatedVectorDrawable).start()
        }
        binding.container.keepScreenOn = isPlaying
        // While casting, the local player always stays paused, and only the icon and
        // keep-screen-on change.
        if (audio.didLoaded) playerManager.setPlayWhenReady(false)
        else playerManager.setPlayWhenReady(isPlaying)
    }

    /**
     * Moves a position out of any cut of the selected filter level. Positions outside every cut,
     * and any position under "NO_FILTER" or with no level, come back unchanged. Only the first
     * matching cut with both ends set is used.
     */
    fun seekAdjust(position: Long, entering: Boolean): Long {
        val level = level
        if (level != null && level.type != "NO_FILTER") {
            val cuts = level.cuts
            if (cuts != null) {
                for (cut in cuts) {
                    if (cut.start != null && cut.end != null) {
                        if (position >= cut.start!! && position <= cut.end!!) {
                            // Inside a cut while dragging, snap to the nearer edge; for a cut
                            // 60000..90000, position 70000 snaps to 60000 and 80000 to 90000. On a
                            // tie the end wins.
                            return if (entering) {
                                if (position - cut.start!! < cut.end!! - position) cut.start!! else cut.end!!
                            } else {
                                // When leaving, for example from the skip button, the position
                                // always jumps to the end of the cut it falls in.
                                cut.end!!
                            }
                        }
                    }
                }
            }
        }
        return position
    }

    /**
     * A progress tick of the player (the kept-out PlayerLambda's branch 0, on this screen's
     * members): a position inside a cut of the chosen level moves on to the cut's end, the skip
     * button shows inside the intro (true) or outro (false), and the seek bar follows.
     */
    fun onPlaybackProgress(reported: Long) {
        val position = seekAdjust(reported, false)
        val access = parentalAccess
        fun inside(start: Long?, end: Long?) = start != null && end != null && end > start && position in start..end
        isHostFlag = when {
            inside(access?.intro?.start, access?.intro?.end) -> true
            inside(access?.outro?.start, access?.outro?.end) -> false
            else -> null
        }
        if (isHostFlag == null) binding.button3.makeGone() else {
            binding.button3.text = getString(if (isHostFlag == true) 2132018001 else 2132018002)
            binding.button3.makeVisible()
        }
        if (position != reported) playerManager.seekTo(position)
        watchProgress = position
        binding.playerController.updateProgress(position, playerManager.getDuration())
    }

    fun rewindPosition(position: Long): Long {
        // Goes back 10 seconds and clamps at zero, so 4000 becomes 0.
        var newPos = position - 10000

        if (newPos <= 0L) newPos = 0L

        if (level != null && level!!.type != "NO_FILTER") {
            val cuts = level!!.cuts
            if (cuts != null) {
                for (cut in cuts) {
                    if (cut.start != null && cut.end != null) {
                        // If the new position lands in a cut, step back by the length of that cut.
                        // For a cut 20000..50000, 45000 minus 10000 gives 35000, which is inside
                        // the cut, and minus 30000 gives 5000. Only one cut is applied because of
                        // the break, so a position that lands in an earlier cut can stay inside
                        // it.
                        if (newPos >= cut.start!! && newPos <= cut.end!!) {
                            val cutDuration = cut.end!! - cut.start!!
                            newPos -= cutDuration
                            if (newPos <= 0L) newPos = 0L
                            break
                        }
                    }
                }
            }
        }
        return newPos
    }

    fun cutAwareForward(position: Long): Long {
        // Goes forward 10 seconds and clamps at the player duration. For a duration of 100000,
        // 95000 becomes 100000.
        var newPos = position + 10000
        if (newPos >= playerManager.getDuration()) newPos = playerManager.getDuration()

        if (level != null && level!!.type != "NO_FILTER") {
            val cuts = level!!.cuts
            if (cuts != null) {
                for (cut in cuts) {
                    if (cut.start != null && cut.end != null) {
                        // Landing inside a cut moves forward by the length of that cut. For a cut
                        // 20000..50000, 15000 plus 10000 gives 25000, which is inside the cut, and
                        // plus 30000 gives 55000. The result is capped at the duration.
                        if (newPos >= cut.start!! && newPos <= cut.end!!) {
                            val cutDuration = cut.end!! - cut.start!!
                            newPos += cutDuration
                            if (newPos >= playerManager.getDuration())
                                return playerManager.getDuration()
                            break
                        }
                    }
                }
            }
        }
        return newPos
    }

    // The names the player callbacks (app/player/callbacks) use for the members above.
    val castPlayer get() = audio
    val playerViewModel get() = viewModel
    val watchPartyVM get() = watchPartyViewModel
    val handler get() = uiHandler
    val seekHost get() = canStartFastSeek
    fun getController2() = playerManager
    fun setPlayState(isPlaying: Boolean) = setPlaying(isPlaying)
    fun updateWatchPartyUi() = refreshCountdown()

    var currentEpisodeId: Int?
        get() = episodeId
        set(value) { episodeId = value }

    /** Position of the playing episode in mediaInfo's episode list; -1 until it is looked up. */
    var currentIndex = -1

    /** Set once the VideoStarted trigger has been sent for this screen. */
    var videoStartTracked = false

    /** Options read back from storage; they are stored again only when the user changes them. */
    var restoredSubtitleOptions: SubtitlesOptions? = null

    val subtitleAdapter by lazy { SubtitlesAdapter() }

    /** Builds the local player again after [releaseLocalPlayer] and attaches it to the player view. */
    fun initPlayer() {
        if (playerManager.player != null) return
        playerManager.buildPlayer()
        playerManager.setPlayerView(binding.player)
    }

    /** Resumes the local player unless the cast session plays the media. */
    fun resumeLocalPlayback() {
        if (!audio.didLoaded) playerManager.setPlayWhenReady(true)
    }

    /** A fast seek is starting: the next-episode countdown stops, as with the ten-second seeks. */
    fun onSeekStart() = hideLoadingState()

    val playingEpisodeId get() = episodeId
    fun resumePlayback() = resumeLocalPlayback()

    /** The user created a watch party from this screen and hosts it. */
    fun onWatchPartyReady(created: Boolean) {
        if (created) setupWatchParty(true)
    }

    fun releaseLocalPlayer() {
        with(playerManager) {
            playerView?.player = null
            player?.removeListener(playerListener)
            player?.release()
            player = null
        }
    }
}
