/*
 * Kind 0 builds a new LoadingOverlay for the fragment's context and returns it. Any other kind
 * shows the fragment's deleteDialog and returns Unit.
 */
package app.ui.callbacks

import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.view.fragments.ClipsFragment

class ClipsFragmentInitializer(val fragment: ClipsFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> LoadingOverlay(fragment.requireContext())
            else -> {
                (fragment.deleteDialog as LoadingOverlay).showDialog()
                Unit
            }
        }
    }
}
