/*
 * Kind 1 casts lazyHelper's value to the loading overlay and throws ClassCastException if it is
 * anything else; every other kind refetches the sections through the view model.
 */
package app.ui.callbacks

import co.torvotro.cinema.view.dialogs.LoadingDialog as LoadingOverlay
import co.torvotro.cinema.view.fragments.DiscoverFragment

/** Kind 1 shows the loading overlay while the resume position loads; any other kind fetches the sections again. */
class DiscoverRetryAction(private val fragment: DiscoverFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> (fragment.lazyHelper.value as LoadingOverlay).showDialog()
            else -> fragment.viewModel.fetchDiscover()
        }
    }
}
