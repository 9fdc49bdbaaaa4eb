/*
 * Drives a player's on-screen control layer: it inflates the player layout into itself, enables or
 * dims the transport controls, keeps the seek slider and time labels in step with playback, and
 * slides the episodes panel between a lowered and a raised position. The awake flag is set true by
 * renewHideJob and cleared by a delayed runnable five seconds later, and setNextEpisodeLoading
 * reads it to choose between the full next-episode layout and a plain loading label. The companion
 * functions each take a controller and a FragmentManager, fill one of the controller's lazily
 * created bottom sheets, show it if it is not already added, and wire its listener back to the
 * caller. The sheets and the playbackSpeeds list live as long as the controller, so selection
 * flags set by setPlaybackSpeedLabel are on the same objects later handed to the speed sheet.
 */
package co.torvotro.cinema.view.player

import android.annotation.SuppressLint
import app.animation.ActionClickListener
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.Video
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import co.torvotro.cinema.model.data_models.response_models.PlaybackSpeed
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.SubtitlesOptions
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.adapters.SectionItemAdapter
import co.torvotro.cinema.view.dialogs.ParentalAccessBottomSheet
import co.torvotro.cinema.view.dialogs.PlaybackSpeedBottomSheet
import co.torvotro.cinema.view.dialogs.QualityBottomSheet
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import com.orhanobut.hawk.Hawk
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.PlayerDetailBinding
import app.player.EpisodesDragListener
import app.player.PlayerController2
import unnamed.inflateBinding
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextSafe
import unnamed.showSnackbar

@SuppressLint("ClickableViewAccessibility")
class PlayerController(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Declared before the init block, so it is inflated and attached first, and every later member
     * reaches the child views through it.
     */
    val binding: PlayerDetailBinding =
        inflateBinding(R.layout.player_view, true)

    /**
     * Each sheet is created only on first access and then reused for the life of this controller,
     * which is why the companion functions check isAdded before showing it again.
     */
    private val qualityBottomSheetLazy =
        lazy { QualityBottomSheet() }
    private val qualityBottomSheet: QualityBottomSheet
        get() = qualityBottomSheetLazy.value

    private val playbackSpeedBottomSheetLazy =
        lazy { PlaybackSpeedBottomSheet() }
    private fun getPlaybackSpeedBottomSheet(): PlaybackSpeedBottomSheet =
        playbackSpeedBottomSheetLazy.value

    /**
     * The same list is passed to the speed sheet in showPlaybackSpeeds, and setPlaybackSpeedLabel
     * changes isSelected on these objects, so the marked entry carries over between openings.
     */
    val playbackSpeeds: ArrayList<PlaybackSpeed> = PlaybackSpeed.defaults()

    private val subtitleBottomSheetLazy =
        lazy { SubtitleBottomSheet() }
    private val subtitleBottomSheet: SubtitleBottomSheet
        get() = subtitleBottomSheetLazy.value

    private val parentalAccessBottomSheetLazy =
        lazy { ParentalAccessBottomSheet() }
    private val parentalAccessBottomSheet: ParentalAccessBottomSheet
        get() = parentalAccessBottomSheetLazy.value

    /**
     * The cast throws ClassCastException at construction if the resource does not load as an
     * AnimatedVectorDrawable.
     */
    val imagePlaying: AnimatedVectorDrawable =
        ColorCompat.getDrawable(
            context, R.drawable.play_to_pause
        ) as AnimatedVectorDrawable
    val imagePaused: AnimatedVectorDrawable =
        ColorCompat.getDrawable(
            context, R.drawable.pause_to_play_animatable_xml
        ) as AnimatedVectorDrawable
    /**
     * Put on the failed view both at construction and whenever next-episode loading starts.
     */
    private val loadingAnimatedIcon: AnimatedVectorDrawable =
        ColorCompat.getDrawable(
            context, R.drawable.progress_to_pause
        ) as AnimatedVectorDrawable

    var lastTapTime = 0L
    var lastTouchY = 0f
    var lastTouchX = 0f
    /**
     * True after the episodes panel is raised and the controls hidden, false after it is lowered;
     * in this class only setupEpisodesSliderAnimation writes it.
     */
    var episodesCollapsed = false
    /**
     * Receives "Up" when the panel is raised and "Down" when it is lowered; the default does
     * nothing.
     */
    var draggingListener: (String) -> Unit = {}
    /**
     * Tri-state: null until first set, true after renewHideJob, false once hideJob runs;
     * setNextEpisodeLoading treats null the same as false.
     */
    private var userAwake: Boolean? = null
    val userIsAwake: Boolean? get() = userAwake

    /**
     * Assigns only when the value differs, and unlike setUserAwake it cannot put the flag back to
     * null.
     */
    fun setIsUserAwake(status: Boolean) {
        if (userAwake != status)
            userAwake = status
    }

    fun setUserAwake(status: Boolean?) {
        userAwake = status
    }

    init {
        val more = binding.button3
        val next = binding.button3

        // The head toolbar starts hidden unless the session status is exactly true; a null status
        // counts as off.
        if (UserSession.hrinsStatus?.status != true)
            binding.head.makeGone()

        binding.failed.setImageDrawable(loadingAnimatedIcon)
        // The icon passes the full screen height, which is at or above the threshold in
        // setupEpisodesSliderAnimation and so lowers the panel; textView passes 0, which raises
        // it.
        binding.icon.setOnClickListener {
            setupEpisodesSliderAnimation(AppUtils.getScreenHeight(context))
        }
        binding.textView.setOnClickListener { setupEpisodesSliderAnimation(0) }

        // Both start disabled at half opacity.
        next.isEnabled = false
        next.alpha = 0.5f
        more.isEnabled = false
        more.alpha = 0.5f
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        binding.nested.setOnTouchListener { v, event ->
            false
        }
        binding.detail.setOnTouchListener(EpisodesDragListener(this, binding))

        // For the "ar" language the title view gets the fast-forward icon and avatar the rewind
        // icon.
        if (UserSession.language == "ar") {
            binding.title.setImageResource(R.drawable.ic_fast_forward_filed)
            binding.avatar.setImageResource(R.drawable.ic_rewind_filled)
        }

        // Enable clipping support
        binding.loading.clipToOutline = true
    }

    /**
     * Marks the user as not awake; only renewHideJob schedules it.
     */
    private val hideJob = Runnable { userAwake = false }

    /** Keeps the user marked awake for another five seconds after a control is touched. */
    fun renewHideJob() {
        userAwake = true
        // Removing the pending runnable first restarts the five-second window instead of stacking
        // timers: touches at 0 s and 3 s keep the flag true until 8 s.
        removeCallbacks(hideJob)
        postDelayed(hideJob, 5000L)
    }

    /** A watch party guest follows the host: the playback controls are locked until the party ends. */
    fun countDown() = disableControls()

    fun disableControls() = setControlsEnabled(false)
    fun enableControls() = setControlsEnabled(true)

    /**
     * Enabled views get full opacity and disabled ones 0.4; the same five views are switched
     * either way.
     */
    private fun setControlsEnabled(status: Boolean) {
        val alpha = if (status) 1f else 0.4f
        fun Array<View>.manageViews() {
            for (item: View in this) {
                item.isEnabled = status
                item.alpha = alpha
            }
        }

        arrayOf(
            binding.failed, binding.title,
            binding.avatar, binding.slider, binding.textView
        ).manageViews()
    }

    /**
     * Sets the slider's bounds, both time labels and, when the position fits, the slider's value.
     */
    fun updateProgress(position: Long, duration: Long) {
        val minPosition = 0L
        val seekSlider = binding.slider
        // Open the range fully before applying the real bounds
        seekSlider.valueFrom = Float.MIN_VALUE
        seekSlider.valueTo = Float.MAX_VALUE
        val adjustedDuration = duration.toFloat()
        // A zero or negative duration leaves the upper bound at Float.MAX_VALUE rather than
        // collapsing the range.
        if (adjustedDuration <= 0f)
            seekSlider.valueTo = Float.MAX_VALUE
        else
            seekSlider.valueTo = adjustedDuration
        seekSlider.valueFrom = minPosition.toFloat()

        val curr = binding.textView5
        val total = binding.elapsed

        // Negative times show a fixed zero label instead of being formatted.
        if (duration < 0)
            total.setTextSafe("00:00:00")
        else
            total.setTextSafe(
                AppUtils.formatDuration(3, duration)
            )

        if (position < 0)
            curr.setTextSafe("00:00:00")
        else
            curr.setTextSafe(
                AppUtils.formatDuration(3, position)
            )

        val adjustedPosition = position.toFloat()

        // The value is set only inside 0..duration: duration 60000 with position 30000 moves the
        // thumb, but with duration 0 any position above 0 is skipped and the thumb stays where it
        // was.
        if (adjustedPosition in minPosition.toFloat()..adjustedDuration) {
            seekSlider.value = adjustedPosition
        }
    }

    /**
     * For series, marks the episode matching selectedID and writes its title and season and
     * episode caption; for any other show type it writes the show title and hides textView.
     */
    fun bindEpisodeInfo(
        previewAdapter: SectionItemAdapter,
        mediaInfo: MediaInfo?,
        selectedID: Int?
    ) {
        if (mediaInfo?.showType == "SERIES") {
            // The cast requires the adapter's items to be an ArrayList of Data; any other list
            // type throws ClassCastException.
            val episodes = previewAdapter.items as ArrayList<Data>
            for (episode in episodes) {
                // A null selectedID clears isIconShown on every episode and leaves both labels
                // untouched.
                if (selectedID != null && selectedID == episode.id) {
                    episode.isIconShown = true
                    binding.textView6.setTextSafe(episode.title)
                    binding.caption.setTextSafe(
                        resources.getString(R.string.season) + " " +
                                mediaInfo?.seasonNumber + ", " +
                                resources.getString(R.string.episode) + " " +
                                episode.description
                    )
                } else
                    episode.isIconShown = false
            }
            // The adapter is refreshed only when mediaInfo lists episodes.
            if (!(mediaInfo?.episodes.isNullOrEmpty()))
                previewAdapter.notifyDataSetChanged()
        } else {
            binding.textView6.setTextSafe(mediaInfo?.showTitle)
            binding.textView.makeGone()
            // Set to 5 item's size on bottom toolbar
            binding.head.weightSum = 5f
        }
        // The slider is enabled after either branch.
        binding.slider.isEnabled = true
    }

    fun setEpisodesLoadingViewStatus(status: EnumLoading) {
        binding.loading.setState(status)
    }

    fun setNextEpisodeTimer(timer: Int) {
        // Posting defers the text change to the root view's message queue, so it runs on the UI
        // thread whatever thread calls this.
        binding.root.post { binding.textView4.text = timer.toString() }
    }

    /**
     * With loading true, an awake user gets the next-episode label, timer, horizontal view and
     * button3, while anyone else gets only the loading label; both hide the seek icons and show
     * the loading icon. With false these views are hidden and the seek icons return.
     */
    fun setNextEpisodeLoading(loading: Boolean) {
        if (loading) {
            if(userAwake == true) {
                binding.textView3.makeVisible()
                binding.textView3.text =
                    binding.root.resources.getString(R.string.next_episode_is_loading)
                binding.textView4.makeVisible()
                binding.title.makeGone()
                binding.avatar.makeGone()
                binding.failed.setImageDrawable(loadingAnimatedIcon)
                binding.horizontal.makeVisible()
                binding.button3.makeVisible()
            }else {
                binding.textView3.makeVisible()
                binding.textView3.text =
                    binding.root.resources.getString(R.string.loading)
                binding.title.makeGone()
                binding.avatar.makeGone()
                binding.failed.setImageDrawable(loadingAnimatedIcon)
            }
        } else {
            binding.textView3.makeGone()
            binding.textView4.makeGone()
            binding.title.makeVisible()
            binding.avatar.makeVisible()
            binding.horizontal.makeGone()
            binding.button3.makeGone()
        }
    }

    fun setPlaybackSpeedLabel(speed: Float) {
        // fromValue maps the speed to an option, and selection is matched by label, so exactly the
        // options sharing that label end up selected.
        val target = PlaybackSpeed.fromValue(speed)
        playbackSpeeds.forEach { option ->
            option.isSelected = option.label == target.label
        }
        binding.button4.setText(target.label)
    }

    fun setWatchPartyButtonClickListener(onClick: () -> Unit) {
        binding.vertical.makeVisible()
        binding.vertical.setOnClickListener { onClick() }
    }

    fun <T> setupCast(fragment: T) {
        binding.castButton.updateTintForFragment(fragment)
        binding.castButton.apply {
            refreshIcon()
            this.binding.button.setOnClickListener(ActionClickListener(this, 10))
            // Inside apply, this is the cast button, so the outer binding needs the labeled this,
            // and performClick is the cast button's own; tapping cover acts as a tap on it.
            this@PlayerController.binding.cover.setOnClickListener {
                performClick()
            }
        }
    }

    fun setPlaybackSpeedEnabled(isEnabled: Boolean) {
        binding.button4.also {
            it.isEnabled = isEnabled
            it.alpha = if (isEnabled) 1.0f else 0.5f
        }
    }

    /**
     * Values at or above screen height minus 95dp lower the panel to 8dp below the screen bottom
     * and show the controls; smaller values raise it to 190dp above the bottom and hide them. On a
     * 2000px screen at density 3 the threshold is 1715: 1800 lowers, 1000 raises.
     */
    fun setupEpisodesSliderAnimation(currentTotalY: Int) {
        if (currentTotalY in (
                    AppUtils.getScreenHeight(context) - AppUtils.dpToPxInt(context, 95)
                    ) until Int.MAX_VALUE) {
            binding.nested.animate().y(
                AppUtils.getScreenHeight(context)
                    .toFloat() + (AppUtils.dpToPx(context, 8f))
            )
            binding.container.makeVisible()
            // head comes back only when the session status is true, as in init.
            if(UserSession.hrinsStatus?.status == true)
            binding.head.makeVisible()
            binding.slider.makeVisible()
            binding.castButton.refreshIcon()
            binding.elapsed.makeVisible()
            binding.textView5.makeVisible()
            binding.icon.makeGone()
            draggingListener("Down")
            episodesCollapsed = false
        } else if (currentTotalY in Int.MIN_VALUE..(
                    AppUtils.getScreenHeight(context) - AppUtils.dpToPxInt(
                        context,
                        95
                    )
                    )
        ) {
            binding.nested.animate().y(
                AppUtils.getScreenHeight(context).toFloat() - AppUtils.dpToPx(
                    context,
                    190f
                )
            )
            draggingListener("Up")
            episodesCollapsed = true
            binding.container.makeGone()
            binding.head.makeGone()
            binding.slider.makeGone()
            binding.castButton.makeGone()
            binding.elapsed.makeGone()
            binding.textView5.makeGone()
            binding.icon.makeVisible()
        }
    }

    companion object {
        const val NO_POSITION = 0

        /**
         * Seeds the options' offset from the saved position, hands options and list to the shared
         * subtitle sheet, shows it if needed, then installs the three listeners, so each call
         * replaces the listeners of the one before.
         */
        @JvmStatic
        fun bindSubtitles(
            subtitlesOptions: SubtitlesOptions,
            playerViewModel: PlayerController2,
            controller: PlayerController,
            subtitles: ArrayList<Subtitle>,
            fragmentManager: FragmentManager,
            onDestroyListener: (SubtitlesOptions) -> Unit,
            onCloseListener: (SubtitlesOptions) -> Unit,
            onStyleChangedListener: (SubtitlesOptions) -> Unit,
        ) {
            subtitlesOptions.offset = playerViewModel.savedPosition
            val bottomSheet = controller.subtitleBottomSheet
            bottomSheet.subtitlesOptions = subtitlesOptions
            bottomSheet.subtitles = subtitles
            bottomSheet.setOffset(subtitlesOptions.offset)
            // If the sheet is already open it is not shown again, but its data and listeners are
            // still replaced.
            if (!controller.subtitleBottomSheet.isAdded)
                controller.subtitleBottomSheet.showDialog(fragmentManager)
            controller.subtitleBottomSheet.onDestroyListener = onDestroyListener
            controller.subtitleBottomSheet.onCloseListener = onCloseListener
            controller.subtitleBottomSheet.onStyleChangedListener = onStyleChangedListener
        }

        @JvmStatic
        fun showParentalAccess(
            parentalAccess: ParentalAccess?,
            controller: PlayerController,
            fragmentManager: FragmentManager,
            binding: PlayerDetailBinding,
            callback: (PlayerDetailBinding) -> Unit
        ) {
            // Requires a stored "JWT" entry in Hawk; without it only a snackbar with the
            // open_personal_area string appears.
            if (Hawk.contains("JWT")) {
                val parentalAccessBottomSheet = controller.parentalAccessBottomSheet
                // A null parentalAccess keeps whatever the sheet held from an earlier call.
                if (parentalAccess != null) {
                    parentalAccessBottomSheet.parentalAccess = parentalAccess
                }
                parentalAccessBottomSheet.showDialog(fragmentManager)
                // The sheet's adapter lambda calls callback with the binding passed to this
                // function.
                controller.parentalAccessBottomSheet.adapter = { callback(binding) }
            } else {
                controller.binding.root.showSnackbar(
                    controller.binding.root.context.getString(R.string.open_personal_area),
                    R.color.colorPrimary
                )
            }
        }

        @JvmStatic
        fun showPlaybackSpeeds(
            controller: PlayerController,
            fragmentManager: FragmentManager,
            callback: (Float) -> Unit
        ) {
            // The sheet gets the controller's own playbackSpeeds list, so its selection flags are
            // those setPlaybackSpeedLabel last set.
            val bottomSheet = controller.getPlaybackSpeedBottomSheet()
            bottomSheet.speeds = controller.playbackSpeeds
            if (!controller.getPlaybackSpeedBottomSheet().isAdded)
                controller.getPlaybackSpeedBottomSheet().showDialog(fragmentManager)
            // A pick first updates the button label and selection, then reports the speed value to
            // the caller.
            controller.getPlaybackSpeedBottomSheet().listener = { speed, _ ->
                controller.setPlaybackSpeedLabel(speed.value)
                callback(speed.value)
            }
        }

        @JvmStatic
        fun showQualityOptions(
            controller: PlayerController,
            tracks: ArrayList<Video>,
            fragmentManager: FragmentManager,
            callback: (Video) -> Unit
        ) {
            // Tracks are assigned before showing so the sheet has them when it opens; the listener
            // passes on only the chosen Video and drops its second argument.
            controller.qualityBottomSheet.qualities = tracks
            if (!controller.qualityBottomSheet.isAdded)
                controller.qualityBottomSheet.showDialog(fragmentManager)
            controller.qualityBottomSheet.listener = { track, _ -> callback(track) }
        }
    }
}
