package app.binding.callbacks

import androidx.media3.common.PlaybackException
import app.player.PlayerController2
import co.torvotro.cinema.view.clips.ClipView
import u0.B_2
import u0.D_2
import u0.E_2
import u0.F_2
import u0.G_2
import u0.H_2
import u0.S_2
import u0.U_2
import u0.Y_2
import u0.w_2
import u0.z_2
import w0.c_2

/**
 * Player listener shared by several owners; the event type tells which owner it serves.
 */
class PlayerEventListener(val owner: Any, val eventType: Int) : G_2 {

    /**
     * Only E, f and p act. Every other callback does nothing for any owner.
     */
    override fun A(error: PlaybackException?) {

    }

    override fun C(value: E_2) {

    }

    override fun D(value: U_2) {

    }

    override fun E(error: PlaybackException) {
        when(eventType) {
            0 ->  {
                // Event type 0 requires a ClipView owner, or this cast throws. The error handling
                // is posted to the root view, and nothing runs when binding is null.
                val c = owner as ClipView
                c.binding?.let { binding ->
                    binding.rootView.post(B0.x_2(binding, 19))
                }
            }
            else -> {}
        }
    }

    override fun F(first: Int, second: Int) {

    }

    override fun H(value: Boolean) {

    }

    override fun a(value: Y_2) {

    }

    override fun b(value: Int) {

    }

    override fun e(value: Int, first: H_2, second: H_2) {

    }

    override fun f(cueGroup: c_2) {
        when (eventType) {
            0 -> {

            }

            1 -> {
                // Event type 1 requires a PlayerController2 owner. pendingCues already holds this
                // group when styleCues runs.
                val c = owner as PlayerController2
                c.pendingCues = cueGroup
                c.applySubtitleStyle(cueGroup)
            }

            else -> {}
        }
    }

    override fun h(value: S_2) {

    }

    override fun j(value: Boolean) {

    }

    override fun k(value: B_2) {

    }

    override fun l(value: Int, flag: Boolean) {

    }

    override fun m(value: Float) {

    }

    override fun n(value: Int) {

    }

    override fun o(value: Int) {

    }

    override fun p(value: F_2) {
        when (eventType) {
            // Types 0 and 1 ignore this callback. Any other type must own an x0.x_2, whose g, h, i
            // and j are each called in that order.
            0, 1 -> {}
            else -> {
                val c = owner as x0.x_2
                c.g.a()
                c.h.a()
                c.i.a()
                c.j.a()
            }
        }
    }

    override fun q(value: Boolean) {

    }

    override fun r(value: D_2) {

    }

    override fun s(value: Int) {

    }

    override fun t(item: w_2, reason: Int) {

    }

    override fun u(value: Int) {

    }

    override fun v() {

    }

    override fun w(value: Boolean) {

    }

    override fun x(cues: List<*>) {

    }

    override fun y(value: Int, flag: Boolean) {

    }

    override fun z(value: z_2) {

    }
}
