/*
 * Feeds profile screen results into ProfileFragment. Type 0 appends the extra sections payload,
 * and any other type inserts the user header section at position 0. Both paths stop the refresh
 * spinner and set the loading view to SUCCESS only when their own live data currently holds a
 * Success.
 */
package app.ui.callbacks

import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.More
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.ProfileFragment

class ProfileObserver(private val fragment: ProfileFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(data: Any?) = fragment.run {
        when (type) {
            0 -> (data as More).let { more ->
                customLists = more.customLists ?: arrayListOf()
                val start = adapter.items.size
                var sections = more.sections
                // A built custom-lists section goes in front of the received sections. For
                // example, 3 received sections become 4 appended items with the custom-lists
                // section first.
                buildCustomListsSection(customLists)?.let { extra ->
                    sections = arrayListOf(extra).apply { sections?.let { this.addAll(it) } }
                }
                sections?.let { adapter.items.addAll(it) }
                // Clips are taken from the first "clips" section of the received sections, not
                // from the combined list.
                more.sections?.firstOrNull { it.sectionType == "clips" }?.data
                    ?.mapNotNull(Data::clip)
                    ?.forEach(clips::add)
                // The insert count comes from the change in size, so it is 0 when nothing was
                // added.
                adapter.notifyItemRangeInserted(start, adapter.items.size - start)
                binding?.refreshLayout?.isRefreshing = false
                if (profileViewModel.profileSectionsLiveData.value is Results.Success<*>)
                    binding?.loadingView?.setState(EnumLoading.SUCCESS)
            }

            else -> (data as UserProfile).let { profile ->
                binding?.refreshLayout?.isRefreshing = false
                setupToolbar()
                binding?.toolBar?.binding?.toolbar?.title = profile.username
                adapter.insertItem(
                    0, Section(
                        type = "",
                        sectionType = "profile",
                        user = profile
                    )
                )
                // The custom-lists section is updated only when the profile is not the user's own.
                if (!isOwnProfile()) {
                    updateCustomListsSection()
                }
                if (profileViewModel.userProfileLiveData.value is Results.Success<*>)
                    binding?.loadingView?.setState(EnumLoading.SUCCESS)
            }
        }
    }
}
