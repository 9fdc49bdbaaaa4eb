/*
 * Provides the controls shown while media is cast: a seek bar and progress bar, play and pause
 * icons, two views that skip 10 seconds, and artwork, all driven through a lazily created AllCast
 * instance. bindMedia fills the views and sets the seek range, and setProgress then pushes
 * position updates. The touch listeners send seeks and play toggles back to the device. castMedia
 * records which item is cast and binds it. The state field (OFF, ON, ERROR) decides whether
 * notifyCastVideoInfo clears that item or refreshes the play icons, and prepareCastMenu and
 * restore set it from the session.
 */
package co.torvotro.cinema.view.cast

import allcast.AllCast
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Post
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumPost
import allcast.CastDevice
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.slider.Slider
import app.ui.binding.PlayerControlsBinding
import unnamed.isActivityAlive
import unnamed.inflateBinding
import unnamed.loadImage
import unnamed.makeGone
import unnamed.setTextSafe as bindText

class CastController(context: Context,attrs: AttributeSet?): LinearLayout(context,attrs){

    companion object{
        const val OFF = 0
        const val ON = 1
        const val ERROR = 2

        /**
         * Exposes the private AllCast to callers, and as a static method to Java code.
         */
        @JvmStatic
        fun getAllCastFor(castController: CastController): AllCast = castController.allCast

        /**
         * isPlaying is the state before the tap: true pauses, false plays, and the icons switch to
         * the opposite state at once without waiting for the device.
         */
        fun togglePlayback(castController: CastController,isPlaying:Boolean){
            if(isPlaying){
                castController.allCast.pause()
            }
            else{
                castController.allCast.play()
            }
            castController.updateButtonIcons(!isPlaying)
        }
        fun fastForward(castController: CastController) {
            castController.binding.thumbnail.apply {
                if (drawable is AnimatedVectorDrawable) (drawable as AnimatedVectorDrawable).start()
                else if (drawable is AnimatedVectorDrawableCompat) (drawable as AnimatedVectorDrawableCompat).start()
            }
            // progress holds milliseconds, so this seeks 10 seconds past the last reported
            // position; rewind below seeks 10 seconds back, and each animates a different view
            // (thumbnail here, coverImage there).
            castController.allCast.seek(castController.progress+10000)
        }
        fun rewind(castController: CastController) {
            castController.binding.coverImage.apply {
                if (drawable is AnimatedVectorDrawable) (drawable as AnimatedVectorDrawable).start()
                else if (drawable is AnimatedVectorDrawableCompat) (drawable as AnimatedVectorDrawableCompat).start()
            }
            castController.allCast.seek(castController.progress-10000)
        }
    }

    val binding: PlayerControlsBinding = inflateBinding(R.layout.cast_controller, true)
    /**
     * Both drawables are single shared instances that updateButtonIcons sets on playIcon and
     * shadow together.
     */
    val playDrawable = ContextCompat.getDrawable(context, R.drawable.play_to_pause_animatable_xml) as AnimatedVectorDrawable
    val pauseDrawable = ContextCompat.getDrawable(context, R.drawable.pause_to_play_animatable_xml) as AnimatedVectorDrawable
    private val allCast: AllCast by lazy { AllCast() }

    /**
     * True while the user holds the slider thumb; setProgress then leaves the slider where the
     * finger is.
     */
    var userDragging = false
    /**
     * Last position in milliseconds, used as the base for the 10-second skips.
     */
    private var progress = 0L
    var duration = 0L
    /**
     * Set true by bindMedia and back to false when notifyCastVideoInfo finds the state OFF.
     */
    var load=false
    set(value) {
        field = value
    }

    fun refreshPlayState() {
        // Asks the device asynchronously; if the query fails the icons show the paused state.
        allCast.isPlaying({ isPlaying -> updateButtonIcons(isPlaying) }, { updateButtonIcons(false) })
    }

    fun setProgress(newProgress: Long) {
        var value = newProgress
        binding.seekBar.apply {
            // A position beyond the slider's end keeps the slider's current value: with valueTo
            // 120000, a report of 130000 while the thumb sits at 119000 stores 119000.
            if (value > valueTo) value = this.value.toLong()
        }
        progress = value
        binding.progress.progress = progress.toInt()
        binding.title.bindText(AppUtils.formatDuration(3, progress))
        if (!userDragging) binding.seekBar.value = progress.toFloat()
        // The device name is refreshed with every progress update.
        binding.statusText.bindText(allCast.currentConnectedDeviceInfo()?.name)
    }

    /**
     * [init] Ability to initialize views
     */
    init {
        binding.menuIcon.clipToOutline = true
        binding.seekBar.apply {
            // Labels show slider values, which are milliseconds, as hours, minutes and seconds:
            // 3723000 becomes 1h 02m 03s.
            setLabelFormatter { progress -> val seconds: Long = progress.toLong() / 1000L
                "%dh %02dm %02ds".format(seconds / 3600, (seconds % 3600) / 60, seconds % 60)
            }
            // Only user changes are sent to the device, so setProgress moving the slider does not
            // trigger a seek.
            addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    allCast.seek(value.toLong())
                }
            }
            addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    userDragging = true
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    userDragging = false
                }
            })
        }

        binding.apply {
            thumbnail.setOnClickListener { fastForward(this@CastController) }
            coverImage.setOnClickListener { rewind(this@CastController) }
            // The play icon and the shadow both toggle playback.
            playIcon.setOnClickListener { requestPlayState() }
            shadow.setOnClickListener { requestPlayState() }
        }
    }

    fun requestPlayState(){
        // Asks the device whether it is playing before toggling, so the toggle follows the device
        // rather than the icons; a failed query does nothing.
        allCast.isPlaying({ isPlaying ->
            togglePlayback(this, isPlaying)
        }, {  })
    }

    /**
     * true shows playDrawable and false shows pauseDrawable; the chosen drawable is then animated
     * on both views.
     */
    fun updateButtonIcons(isPlaying: Boolean) {
        if (isPlaying) {
            binding.playIcon.setImageDrawable(playDrawable)
            binding.shadow.setImageDrawable(playDrawable)

        } else {
            binding.playIcon.setImageDrawable(pauseDrawable)
            binding.shadow.setImageDrawable(pauseDrawable)
        }
        (binding.playIcon.drawable as AnimatedVectorDrawable).start()
        (binding.shadow.drawable as AnimatedVectorDrawable).start()

    }


    fun bindMedia(post: Post?, click: BaseClick?=null, isMovie: Boolean = false) {
        // Without a post, only a movie click can be bound; any other call returns before changing
        // anything.
        if (post==null&&(click==null||isMovie==false)) return
        load=true
        // Movie click lengths are in seconds and become milliseconds, while non-movie clicks and
        // posts are taken as milliseconds: a movie click of 90 gives 90000, and a missing length
        // gives 0.
        val lengthInMs = if (click != null) {
            val length = click.length
            if (isMovie) (length ?: 0L) * 1000
            else length ?: 0L
        } else post?.postInfo?.length ?: 0L
        binding.apply {
            // Clearing both first keeps the previous item's logo or title off screen; then either
            // the logo image or, without a logo URL, the title text is shown.
            elapsedText.bindText("")
            arrow.loadImage("")
            val logoUrl = post?.postInfo?.logo
            if (!logoUrl.isNullOrBlank()) arrow.loadImage(post?.postInfo?.logo) else{
                elapsedText.bindText(if (isMovie) click?.title else post?.postInfo?.title)
            }
            badgeIcon.loadImage(if (isMovie) click?.image else post?.postInfo?.image)
            subtitle.bindText(if (isMovie) click?.title else post?.postInfo?.title)
            menuIcon.loadImage(if (isMovie) click?.image else post?.postInfo?.image)
            durationText.bindText(AppUtils.formatDuration(3, lengthInMs))
            // With a zero length the slider and progress bar keep their previous range.
            if (lengthInMs > 0L) {
                seekBar.value = 0f
                seekBar.valueFrom = 0f
                seekBar.valueTo = lengthInMs.toFloat()
                progress.progress = 0
                progress.max = lengthInMs.toInt()
            }
            // Glide loads the image into icon only when isActivityAlive accepts the context, using
            // a 300 ms cross-fade and a center crop.
            if (isActivityAlive(context)) {
                val urlString = if (isMovie) click?.image else post?.postInfo?.image
                val requestBuilder = Glide.with(context).load(urlString)
                requestBuilder.signature(ObjectKey(requestBuilder.signature))
                val transitionOptions = DrawableTransitionOptions()
                transitionOptions.crossFade(DrawableCrossFadeFactory.Builder(300).build())
                requestBuilder.transition(transitionOptions).transform(CenterCrop()).into(icon)
            }
        }

    }


    /** OFF, ON (a session casts) or ERROR (the device could not load the media). */
    var state = OFF

    private var castVideoInfo: CastVideoInfo? = null

    /** Remembers what is cast (the post, or the episode click) and shows it in the controller. */
    fun castMedia(post: Post?, click: BaseClick? = null) {
        // The post type is matched case-insensitively against the EnumPost types; no match or no
        // post gives null.
        val type = EnumPost.values().firstOrNull { it.type.equals(post?.postInfo?.type, true) }
        // The id prefers the click, then the post, and falls back to 0.
        castVideoInfo = CastVideoInfo(click?.id ?: post?.postInfo?.id ?: 0, type)
        // bindMedia is called without isMovie, so with a null post nothing is displayed although
        // the item is still recorded.
        bindMedia(post, click)
    }

    /** The current item; failed while the state is ERROR. */
    fun getCastVideoInfo(): CastVideoInfo? = castVideoInfo?.copy(failed = state == ERROR)

    /** The item handed to the cast service when it is started or stopped. */
    fun getWebVideoInfo(): CastVideoInfo? = castVideoInfo

    /** Brings the controller in step with the state: off clears the item, otherwise the play icons follow the device. */
    fun notifyCastVideoInfo() {
        if (state == OFF) {
            castVideoInfo = null
            load = false
            makeGone()
        } else refreshPlayState()
    }

    fun showCastMenu(allCast: AllCast, targets: List<CastDevice>?) {
        // The allCast parameter shadows the field, so the dialog comes from the caller's instance.
        allCast.showDevicesDialog(context)
    }

    /** After a restored session: ON when targets are connected. */
    fun prepareCastMenu(targets: List<CastDevice>?) {
        // Never sets ERROR: a non-empty target list or a live connection gives ON, and anything
        // else gives OFF.
        state = if (!targets.isNullOrEmpty() || allCast.isConnected()) ON else OFF
    }

    /** On resume: the state follows the session, which may have ended meanwhile. */
    fun restore() {
        // ERROR is kept even after a disconnection and still refreshes the play icons.
        if (state == ON && !allCast.isConnected()) state = OFF
        if (state != OFF) refreshPlayState()
    }
}
