/*
 * Routes five kinds of Android UI callbacks (a picked video, pull-to-refresh, fragment results,
 * slider labels and tab titles) to the object held in instance. Each callback casts instance to
 * the type its branch expects, so the index given at construction must match the kind of object
 * passed in, or the cast throws ClassCastException. onActivityResult ignores index and always
 * treats instance as an upload fragment. The other callbacks switch on index and send any unlisted
 * value to their else branch.
 */
package app.callback

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.SearchFragmentBinding
import app.ui.callbacks.UploadClipPreparedListener
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.cast.CastController
import co.torvotro.cinema.view.dialogs.AddShowToListBottomSheet
import co.torvotro.cinema.view.fragments.CommunityFragment
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.DiscoverFragment
import co.torvotro.cinema.view.fragments.NotificationsFragment
import co.torvotro.cinema.view.fragments.OrdersFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.fragments.UserClipsViewPagerFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackDetailFragment
import co.torvotro.cinema.view.fragments.feedback.FeedbackListFragment
import com.bumptech.glide.Glide
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.setTextSafe
import unnamed.showSnackbar
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages

/**
 * Shared callback object; [index] selects which behaviour each callback runs for [instance].
 */
class ActionDispatcher(@JvmField val instance: Any?, @JvmField val index: Int) :
    LabelFormatter, FragmentResultListener, TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Uri?> {

    /**
     * When result is null but an earlier videoUri exists, neither block runs, so the earlier pick,
     * its thumbnail and its player stay as they were.
     */
    override fun onActivityResult(result: Uri?) {
        val fragment = instance as UploadClipFragment
        val uri = result
        // Without a new pick and without an earlier one, only tell the user
        if (uri == null && fragment.videoUri == null) {
            val binding = fragment.binding as SearchFragmentBinding?
            val root = binding?.root
            if (root != null) {
                val string = fragment.getString(2132017871)
                root.showSnackbar(string)
            }
            return
        }
        // The binding is read again because the earlier lookup only happens in the no-video case.
        val binding = fragment.binding as SearchFragmentBinding?
        if (binding != null && uri != null) {
            fragment.videoUri = uri
            Glide.with(fragment.requireContext()).load(uri).into(binding.avatarImage)
            // prepareAsync returns at once; UploadClipPreparedListener is called later, once the
            // player is ready, so nothing here may rely on the player being prepared.
            val player = MediaPlayer()
            if (uri != null) {
                player.setDataSource(fragment.requireActivity(), uri)
                player.setOnPreparedListener(UploadClipPreparedListener(fragment))
                player.prepareAsync()
            }
            // The player is stored only for a new pick and is prepared asynchronously.
            fragment.mediaPlayer = player
        }
    }

    /**
     * Handled indexes are 20, 21, 23, 24 and 28; any other index, such as 16 or 22, reaches the
     * else branch and is cast to FeedbackListFragment.
     */
    override fun onRefresh() {
        when (index) {
            20 -> {
                val fragment = instance as DiscoverFragment
                fragment.viewModel.fetchDiscover()
            }

            21 -> {
                val fragment = instance as NotificationsFragment
                // The paging counters are reset before page 1 is requested, so later page loads
                // count on from the first page and not from the old position.
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.viewModel.fetchNotifications(1)
            }

            23 -> {
                val fragment = instance as OrdersFragment
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.orderViewModel.fetchOrders(1)
            }

            24 -> {
                val fragment = instance as SubCategoriesFragment
                fragment.discoverViewModel.fetchSubCategory(fragment.categoryId)
            }

            28 -> {
                val fragment = instance as FeedbackDetailFragment
                fragment.viewModel.refresh(fragment.feedbackId)
            }

            else -> {
                // The adapter is emptied before page 1 loads so that old rows do not stay on
                // screen mixed with the new first page.
                val fragment = instance as FeedbackListFragment
                fragment.resetPagination()
                fragment.adapter.submitList(emptyList())
                fragment.viewModel.loadPage(1)
            }
        }
    }

    /**
     * requestKey is not read; index alone decides the branch. Index 16 reads the
     * "custom_list_created" key and every other index reads "custom_list_updated". A missing or
     * null parcelable makes either branch do nothing.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (index) {
            16 -> {
                val sheet = instance as AddShowToListBottomSheet
                val parcelable = bundle.getParcelable<CustomList>("custom_list_created")
                if (parcelable != null) {
                    // The new list is put first in both the sheet's list and the adapter rows, so
                    // row 0 stays in step with lists.
                    sheet.lists = listOf(parcelable) + sheet.lists
                    sheet.updateListsUi()
                    // The new row is marked IN_FLIGHT before addShowToList is called, so it shows
                    // a pending state until the view model reports back.
                    sheet.adapter.updateRow(parcelable.id, AddShowToListAdapter.RowState.IN_FLIGHT, 0)
                    val model = sheet.viewModel
                    val id = parcelable.id
                    val arguments = sheet.arguments
                    // The show id falls back to -1 both when the sheet has no arguments and when
                    // the key is absent.
                    model.addShowToList(id, arguments?.getInt("add_show_to_list_show_id", -1) ?: -1)
                }
            }

            else -> {
                val fragment = instance as CustomListDetailFragment
                val parcelable = bundle.getParcelable<CustomList>("custom_list_updated")
                if (parcelable != null) {
                    fragment.customList = parcelable
                    // The header row rebinds from the payload only while a binding is present.
                    fragment.binding?.let { fragment.adapter.notifyItemChanged(0, parcelable) }
                    // postValue hands the value to observers on the main thread later, not during
                    // this call.
                    fragment.customListDetailViewModel.list.postValue(Results.Success(parcelable))
                    // The updated list is sent on under another key, so whatever listens for
                    // "custom_list_update_request_key" also receives the change.
                    fragment.setFragmentResult(
                        "custom_list_update_request_key",
                        bundleOf(Pair("custom_list_updated", parcelable))
                    )
                    val root = fragment.binding?.root
                    if (root != null) {
                        val string = fragment.getString(2132017396)
                        root.showSnackbar(string, 2131099815)
                    }
                }
            }
        }
    }

    /**
     * The float is cut to a whole number, for example 12.9f becomes 12, and then formatted with
     * mode 3. Besides returning the label, the same text is also written into elapsedText as a
     * side effect.
     */
    override fun getFormattedValue(value: Float): String {
        val view = (instance as CastController).binding.elapsedText
        val time = value.toLong()
        view setTextSafe AppUtils.formatTime(3, time)
        return AppUtils.formatTime(3, time)
    }

    /**
     * Index 18 and the else branch both give position 0 the first title and every other position
     * the second title. Index 22 treats instance as an array of titles, so a position past the
     * array's end throws an exception.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (index) {
            18 -> {
                val fragment = instance as CommunityFragment
                if (position == 0) {
                    tab.setText(fragment.getString(2132017330))
                } else {
                    tab.setText(fragment.getString(2132017299))
                }
            }

            22 -> {
                tab.setText((instance as Array<String>)[position])
            }

            else -> {
                val fragment = instance as UserClipsViewPagerFragment
                if (position == 0) {
                    tab.setText(fragment.getString(2132017944))
                } else {
                    tab.setText(fragment.getString(2132017903))
                }
            }
        }
    }
}
