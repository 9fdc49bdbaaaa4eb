/*
 * Runs as a plain function value. Once the clip view's binding is null it does nothing, so a late
 * callback touches no views.
 */
package app.binding.callbacks

import co.torvotro.cinema.view.clips.ClipView

/**
 * Runs after a clip's play/pause icon has pulsed: kind 2 shrinks the fullscreen icon, any other
 * kind the cast icon, as [ClipView.animateLike] does with its heart.
 */
class ClipAnimationCallback(val view: ClipView, val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = view.binding ?: return
        view.shrinkView(if (kind == 2) binding.fullscreenIcon else binding.castIcon)
    }
}
