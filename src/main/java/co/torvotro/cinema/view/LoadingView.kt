package co.torvotro.cinema.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import app.ui.binding.BaseProgressBinding
import callback.ActionCallback
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.EnumLoading
import unnamed.inflateBinding
import unnamed.makeGone
import unnamed.makeVisible

/**
 * Full-screen status panel whose child visibility, texts and avatar icon are driven entirely by
 * setState; the layout is inflated and attached to this view at construction.
 */
class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @JvmField
    val binding = inflateBinding<BaseProgressBinding>(R.layout.base_progress, true)
    @JvmField
    val fadeIn = AlphaAnimation(0.0f, 1.0f)
    @JvmField
    val animationSet: AnimationSet

    init {
        // fadeOut is local and never added to animationSet, so only fadeIn is ever played through
        // the set; its offset and duration have no visible effect.
        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
        // false means each child animation keeps its own interpolator instead of sharing one set
        // by the AnimationSet.
        animationSet = AnimationSet(false)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeOut.interpolator = AccelerateInterpolator()
        fadeIn.duration = 1000
        // Starting one second late lets the fade-out begin exactly when the one-second fade-in
        // ends.
        fadeOut.startOffset = 1000
        fadeOut.duration = 1000
    }

    /**
     * Each state sets the visibility of every child it cares about, because a previous state may
     * have left any of them shown or hidden; children a branch does not touch keep whatever the
     * last state gave them. null and IDLE leave the view unchanged.
     */
    fun setState(state: EnumLoading?) = when (state) {
        EnumLoading.NO_RESULTS -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            title.makeVisible()
            description.makeVisible()
            actionButton.makeVisible()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_account)
            title.text = context.getString(R.string.sending)
            description.text = context.getString(R.string.checking_movies)
            actionButton.text = context.getString(R.string.create_account)

            // animationSet is shared and never cleared, so every call that reaches an addAnimation
            // line appends fadeIn to it again; the same instance then appears several times in the
            // set.
            animationSet.addAnimation(fadeIn)
            // Assigning the animation only attaches it; it plays when the avatar is next drawn
            // rather than immediately.
            avatar.animation = animationSet
        }
        EnumLoading.WRONG_ID -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            description.makeVisible()
            title.makeGone()
            actionButton.makeGone()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_magnify_movie)
            description.text = context.getString(R.string.pagination_end)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.FETCHING_USERS -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            title.makeVisible()
            description.makeVisible()
            actionButton.makeVisible()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_sign_in)
            title.text = context.getString(R.string.search_user)
            description.text = context.getString(R.string.registered_tmdb_user)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.WRONG_MOVIE -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            title.makeVisible()
            description.makeVisible()
            actionButton.makeGone()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_format_quote)
            title.text = context.getString(R.string.no_quotes_found)
            description.text = context.getString(R.string.no_results_message)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        // actionButton is not touched here or in GENERIC_ERROR, so it stays visible or gone from
        // whichever state came before.
        EnumLoading.BLUETOOTH_NO_SERVICES -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            title.makeVisible()
            description.makeGone()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_format_quote)
            title.text = context.getString(R.string.no_services_found)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.GENERIC_ERROR -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            title.makeVisible()
            description.makeGone()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_format_quote)
            title.text = context.getString(R.string.movie_not_found)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.BLUETOOTH_DISCOVERING -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            title.makeVisible()
            description.makeVisible()
            actionButton.makeGone()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_warning_triangle)
            title.text = context.getString(R.string.discovery_timeout)
            description.text = context.getString(R.string.discovery_timeout_subtitle)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.DEVICE_DISCONNECTED -> with(binding) {
            this@LoadingView.makeVisible()
            // The icon is set before the avatar is shown here, unlike the other branches; the
            // order has no visible effect because both happen before the next draw.
            avatar.setImageResource(R.drawable.ic_warning)
            avatar.makeVisible()
            title.makeVisible()
            description.makeVisible()
            actionButton.makeVisible()
            progressBar.makeGone()

            title.text = context.getString(R.string.device_disconnected_title)
            description.text = context.getString(R.string.device_disconnect_message)
            actionButton.text = context.getString(R.string.discover_button)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.BLUETOOTH_NOT_SUPPORTED -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeGone()
            title.makeVisible()
            description.makeVisible()
            actionButton.makeVisible()
            progressBar.makeGone()

            // The avatar is gone in this state, so the icon and fade-in assigned to it are not
            // seen until a later state shows it again.
            avatar.setImageResource(R.drawable.ic_account)
            title.text = context.getString(R.string.sending)
            description.text = context.getString(R.string.checking_movies)
            actionButton.text = context.getString(R.string.create_account)

            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.ACCOUNT_NOT_CREATION -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeVisible()
            description.makeVisible()
            title.makeGone()
            actionButton.makeGone()
            progressBar.makeGone()

            avatar.setImageResource(R.drawable.ic_magnify_movie)
            description.text = context.getString(R.string.database_synchronization)
            animationSet.addAnimation(fadeIn)
            avatar.animation = animationSet
        }
        EnumLoading.SIR_FAILED -> with(binding) {
            this@LoadingView.makeVisible()
            avatar.makeGone()
            title.makeGone()
            description.makeGone()
            actionButton.makeGone()
            progressBar.makeVisible()
        }
        // These searching states set no animation and leave description and actionButton as the
        // previous state left them.
        EnumLoading.BLUETOOTH_DISCOVERY -> with(binding) {
            this@LoadingView.makeVisible()
            title.makeVisible()
            avatar.makeVisible()
            progressBar.makeGone()

            title.text = context.getString(R.string.discovering_devices)
            avatar.setImageResource(R.drawable.ic_magnify_movie)
        }
        EnumLoading.BLUETOOTH_CONNECTING -> with(binding) {
            this@LoadingView.makeVisible()
            title.makeVisible()
            avatar.makeVisible()
            progressBar.makeGone()

            title.text = context.getString(R.string.connecting)
            avatar.setImageResource(R.drawable.ic_magnify_movie)
        }
        EnumLoading.BLUETOOTH_SEARCHING -> with(binding) {
            this@LoadingView.makeVisible()
            progressBar.makeGone()
            title.makeVisible()
            avatar.makeVisible()

            title.text = context.getString(R.string.bluetooth_searching)
            avatar.setImageResource(R.drawable.ic_magnify_movie)
        }
        EnumLoading.DATABASE_SYNCHRONIZATION -> with(binding) {
            this@LoadingView.makeVisible()
            // Only this state sets the container background, and no other state resets it, so the
            // background stays for every later state.
            container.setBackgroundResource(R.drawable.loading_background)
            avatar.makeGone()
            title.makeGone()
            description.makeGone()
            actionButton.makeGone()
            progressBar.makeVisible()
        }
        // Hides the whole view but keeps the children's state, so the next visible state starts
        // from what was shown before.
        EnumLoading.MAKE_GONE -> makeGone()
        null, EnumLoading.IDLE -> Unit
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Static so it can be used as a binding adapter; the click passes this view and a no-op
         * completion to the callback.
         */
        @JvmStatic
        fun bindActionButton(view: LoadingView, callback: ActionCallback) {
            val onHandled: () -> Unit = {}
            view.binding.actionButton.setOnClickListener { callback.onAction(view, onHandled) }
        }
    }
}
