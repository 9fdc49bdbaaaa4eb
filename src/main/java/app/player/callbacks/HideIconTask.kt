/*
 * Runnable that hides the binding's image when type is 0, otherwise its background.
 */
package app.player.callbacks

import app.ui.binding.PlayerBinding2
import unnamed.makeGone

class HideIconTask(val binding: PlayerBinding2, val type: Int) :Runnable{
    override fun run() {
        when(type){
            0->binding.image.makeGone()
            else -> binding.background.makeGone()
        }
    }
}
