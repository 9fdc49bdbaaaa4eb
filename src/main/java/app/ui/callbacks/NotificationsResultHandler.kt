/*
 * Applies a notifications page or an error to NotificationsFragment's refresh-list binding.
 * Constructor argument order sets the kind: (binding, fragment) handles pages and (fragment,
 * binding) handles errors. Both paths stop the pull-to-refresh spinner at the end.
 */
package app.ui.callbacks

import unnamed.makeVisible
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Notifications
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.NotificationsFragment
import app.ui.binding.RefreshListBinding

class NotificationsResultHandler private constructor(
    val fragment: NotificationsFragment,
    val binding: RefreshListBinding,
    val kind: Int,
) : (Any?) -> Unit {

    constructor(fragment: NotificationsFragment, binding: RefreshListBinding) : this(fragment, binding, 1)

    constructor(binding: RefreshListBinding, fragment: NotificationsFragment) : this(fragment, binding, 0)

    override fun invoke(p1: Any?) {
        binding.apply {
            when (kind) {
                0 -> {
                    val notifications = (p1 as Notifications)
                    loadingView.setState(EnumLoading.SUCCESS)
                    fragment.onPagesLoaded(notifications.pagination?.totalPages)

                    // Notifications are appended to the adapter's existing items. A null list
                    // skips both the append and the change notification.
                    fragment.notificationAdapter.run {
                        notifications.notifications?.let {
                            items.addAll(it)
                            notifyDataSetChanged()
                        }
                    }
                    refreshLayout.isRefreshing = false
                }

                else -> {
                    val its = p1 as ErrorObj

                    fragment.resetPagination()

                    // Status codes 400 through 406 are shown as an empty notifications state, so
                    // 404 gives NO_NOTIFICATIONS. Any other code uses the state carried in the
                    // ErrorObj.
                    when (its.statusCode) {
                        in 400..406 -> {
                            loadingView.setState(EnumLoading.NO_NOTIFICATIONS)
                            loadingView.makeVisible()
                        }

                        else -> {
                            loadingView.setState(its.loadingStatus)
                            loadingView.makeVisible()
                        }
                    }
                    refreshLayout.isRefreshing = false
                }
            }
        }
    }

}
