/*
 * Invoking this makes the toolbar's binding button visible, and mode 0 and every other mode do the
 * same.
 */
package app.ui.cards

import unnamed.makeVisible
import co.torvotro.cinema.view.cards.ToolBarView

class FilterButtonAction(
    val toolBarView: ToolBarView,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                toolBarView.binding.button.makeVisible()
            }
            else -> {
                toolBarView.binding.button.makeVisible()
            }
        }
    }

}
