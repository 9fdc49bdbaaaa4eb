/*
 * Forwards a one-argument callback to a CastController; kind decides how the argument is cast and
 * used.
 */
package app.ui.listeners

import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.cast.CastController

class CastControllerCallback(
    @JvmField val controller: CastController,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        val id = this.kind
        val receiver = this.controller
        when (id) {
            0 -> {
                CastController.togglePlayback(receiver, arg as Boolean)
            }
            1 -> {
                // Kind 1 takes a String: the icons are reset to not playing, then the text appears
                // as a toast.
                val msg = arg as String
                receiver.updateButtonIcons(isPlaying = false)
                AppUtils.showToast(receiver.context, msg)
            }
            else -> {
                // Other kinds take a Boolean that sets the icons directly.
                receiver.updateButtonIcons(arg as Boolean)
            }
        }
    }
}
