/*
 * Applies a friends-favorites page result to FriendsFavoritesFragment: kind 0 takes
 * FriendsFavorites data and any other kind takes an ErrorObj. Data either resets pagination on an
 * empty page or records the page count and hands a copy of the items to the adapter. Errors reset
 * pagination and show the error's loading status.
 */
package app.ui.callbacks

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.FriendsFavorites
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment

class FriendsFavoritesResultHandler(
    val fragment: FriendsFavoritesFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val dataList = p1 as FriendsFavorites
                fragment.binding?.let {
                    // SUCCESS is set even when the page is empty, and with a null binding only
                    // this view update is skipped.
                    it.loading?.setState(EnumLoading.SUCCESS)
                }
                if (dataList.data.isNullOrEmpty())
                    fragment.resetPagination()
                else {
                    fragment.onPagesLoaded(dataList.pagination?.totalPages)
                    fragment.adapter.setItems(ArrayList<Any?>(dataList.data))
                }
            }

            else -> {
                val errorObj = p1 as ErrorObj
                fragment.resetPagination()
                fragment.binding?.let {
                    it.loading?.setState(errorObj.loadingStatus)
                }
            }
        }
    }
}
