/*
 * Serves as a one-argument callback for DownloadsFragment, with its behaviour picked by mode. Mode
 * 0 receives the screen binding and wires the toolbar, list and loading view. It then subscribes
 * the fragment to five streams on the host MainActivity's downloadViewModel, one of them handled
 * by a mode 1 instance of this same class. Any other mode receives a Download and drops it from
 * the fragment's adapter.
 */
package app.ui.callbacks

import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.utilities.AppUtils.observeData
import co.torvotro.cinema.utilities.observeResults
import co.torvotro.cinema.view.activities.MainActivity
import co.torvotro.cinema.view.fragments.DownloadsFragment
import app.ui.binding.AppBarListBinding3
import co.torvotro.cinema.utilities.setup
import kotlin.jvm.internal.Ref
import app.player.callbacks.ActionLambda
import app.ui.LiveDataObserver
import app.ui.ResultCallback2

/**
 * Callbacks for [DownloadsFragment]:
 *
 * - mode 0 — sets up the downloads screen on an [AppBarListBinding3] and starts observing
 *   the download view model
 * - any other mode — removes a [Download] from the fragment's adapter
 */
class DownloadsBindingHandler(
    private val fragment: DownloadsFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val binding = result as AppBarListBinding3
                // Shared by both download observers.
                val isFirstLoad = Ref.BooleanRef()
                // The flag starts true before either observer is registered, so the first emission
                // seen by either one finds it set.
                isFirstLoad.element = true

                binding.toolBar.bindFragment(fragment)
                binding.recyclerView.setup(fragment.adapter, 1, null, 0, true)
                // The loading view starts in DOWNLOADS_ERROR before any data has arrived.
                binding.loadingView.setState(EnumLoading.DOWNLOADS_ERROR)

                // This cast throws if the fragment is detached or hosted by anything other than
                // MainActivity.
                val activity = fragment.activity as MainActivity

                observeData(fragment, activity.downloadViewModel.downloads, DownloadsObserver(isFirstLoad, binding, fragment, 0))
                observeResults(
                    owner = fragment,
                    liveData = activity.downloadViewModel.downloadResult,
                    onObserver = DownloadsObserver(isFirstLoad, binding, fragment, 1),
                    onError = ResultCallback2(9),
                )
                // Each bindingState value goes to a mode 1 handler, which removes that Download
                // from the adapter.
                observeData(fragment, activity.downloadViewModel.bindingState, DownloadsBindingHandler(fragment, 1))
                observeData(fragment, activity.downloadViewModel.removals, DownloadsRemovalHandler(fragment, binding, 0))
                // refreshEvents is nullable, so this observer is attached only when the stream
                // exists. It registers on viewLifecycleOwner directly rather than through
                // observeData.
                activity.downloadViewModel.refreshEvents?.observe(
                    fragment.viewLifecycleOwner,
                    LiveDataObserver(DownloadsRemovalHandler(fragment, binding, 1), 1),
                )

                (fragment.activity as MainActivity).pendingAction = { ActionLambda(binding, 15)() }
            }
            else -> {
                // The result must be a Download, or the cast throws.
                fragment.adapter.removeDownload(result as Download)
            }
        }
    }
}
