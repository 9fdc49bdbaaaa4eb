/*
 * Applies a watch-party rooms page to WatchPartyRoomsFragment: kind 0 takes
 * WatchPartyRoomsResponse data and any other kind takes an ErrorObj. Non-empty pages record the
 * page count and go to the rooms adapter, while an empty page resets pagination. Errors reset
 * pagination and show the error's loading status.
 */
package app.ui.callbacks

import co.torvotro.cinema.view.adapters.WatchPartyAdapter
import app.ui.binding.BaseListToolbarBinding
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomsResponse
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.WatchPartyRoomsFragment

/**
 * Result callbacks for WatchPartyRoomsFragment.
 * kind=0 -> DATA (p1 = WatchPartyRoomsResponse), otherwise -> ERROR (p1 = ErrorObj)
 */
class WatchPartyRoomsResultHandler(
    val fragment: WatchPartyRoomsFragment,
    val binding: BaseListToolbarBinding,
    val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> { // DATA
                val dataList = p1 as WatchPartyRoomsResponse
                if (dataList.rooms.isNullOrEmpty()) {
                    fragment.resetPagination()
                    // The empty-rooms state appears only when the adapter holds no items, and the
                    // return skips SUCCESS in that case. An empty later page with rooms already
                    // listed falls through to SUCCESS.
                    if ((fragment.roomsAdapter.value as WatchPartyAdapter).items.isEmpty()) {
                        binding.loading.setState(EnumLoading.NO_WATCH_PARTY_ROOMS)
                        return
                    }
                } else {
                    fragment.onPagesLoaded(dataList.pagination?.totalPages)
                    (fragment.roomsAdapter.value as WatchPartyAdapter).setItems(dataList.rooms?.let { ArrayList<Any?>(it) })
                }
                binding.loading.setState(EnumLoading.SUCCESS)
            }
            else -> { // ERROR
                val errorObj = p1 as ErrorObj
                fragment.resetPagination()
                binding.loading.setState(errorObj.loadingStatus)
            }
        }
    }
}
