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
import kotlin.Function0 as ActionCallback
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
    val binding = inflateBinding<BaseProgressBinding>(R.layout.loading_view, true)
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
     * last state gave them. null leaves the view unchanged.
     */
    fun setState(state: EnumLoading?) = when (state) {
        EnumLoading.NO_RESULTS -> with(binding) {
            this@LoadingView.makeVisible()
            iconView.makeVisible()
            titleView.makeVisible()
            messageView.makeVisible()
            countView.makeVisible()
            progressBar.makeGone()

            iconView.setImageResource(R.drawable.ic_account)
            titleView.text = context.getString(R.string.sending)
            messageView.text = context.getString(R.string.checking_movies)
            countView.text = context.getString(R.string.create_account)

            // animationSet is shared and never cleared, so every call that reaches an addAnimation
            // line appends fadeIn to it again; the same instance then appears several times in the
            // set.
            animationSet.addAnimation(fadeIn)
            // Assigning the animation only attaches it; it plays when the avatar is next drawn
            // rather than immediately.
            iconView.animation = animationSet
        }
        EnumLoading.AUTHORIZATION -> with(binding) {
            this@LoadingView.makeVisible()
            iconView.makeVisible()
            titleView.makeVisible()
            messageView.makeVisible()
            countView.makeVisible()
            progressBar.makeGone()

            iconView.setImageResource(R.drawable.ic_sign_in)
            titleView.text = context.getString(R.string.search_user)
            messageView.text = context.getString(R.string.registered_tmdb_user)

            animationSet.addAnimation(fadeIn)
            iconView.animation = animationSet
        }
        EnumLoading.LOADING -> with(binding) {
            this@LoadingView.makeVisible()
            iconView.makeGone()
            titleView.makeGone()
            messageView.makeGone()
            countView.makeGone()
            progressBar.makeVisible()
        }
        // Hides the whole view but keeps the children's state, so the next visible state starts
        // from what was shown before.
        EnumLoading.SUCCESS -> makeGone()
        // The other states have no look of their own here and leave the view as it is.
        else -> Unit
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Static so it can be used as a binding adapter; the click runs the callback.
         */
        @JvmStatic
        fun bindActionButton(view: LoadingView, callback: ActionCallback<*>) {
            view.binding.countView.setOnClickListener { callback.invoke() }
        }
    }
}
