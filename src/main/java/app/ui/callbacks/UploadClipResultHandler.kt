/*
 * Routes UploadClipFragment's results by kind. Kinds 0–2 handle a new search query, search results
 * and search errors; kinds 3–4 handle a clip loaded for editing and its load error; kind 5 and any
 * other kind handle the upload outcome. Search handling resets pagination and clears the clip list
 * before results arrive, then toggles titleText as the empty state. Upload success swaps the form
 * for the finished state, while upload failure restores the form and shows a snackbar.
 */
package app.ui.callbacks

import unnamed.makeGone
import unnamed.makeVisible
import unnamed.showSnackbar
import unnamed.setTextSafe
import unnamed.loadImage
import co.torvotro.cinema.utilities.currentPage
import co.torvotro.cinema.utilities.totalPages

import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Search
import co.torvotro.cinema.model.data_models.response_models.asResultList
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.UploadClipFragment

class UploadClipResultHandler(
    val fragment: UploadClipFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Clearing here keeps rows from the previous query out of the list.
                val query = p1 as String
                // Reset pagination and set new search query
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.searchQuery = query
                // Clear current results
                fragment.clipsAdapter.clearItems()
            }
            1 -> {
                // Only a non-null, empty results list counts as no results. Null results take the
                // else branch, which reaches onPagesLoaded and setItems(null).
                val dataList = (p1 as Search)

                // If no results
                if (dataList.results?.isEmpty() == true) {
                    // Show empty state
                    fragment.resetPagination()

                    fragment.binding?.titleText?.makeVisible()
                } else {
                    fragment.onPagesLoaded(dataList.pagination?.totalPages)
                    fragment.binding?.titleText?.makeGone()
                    // Add new results to adapter
                    fragment.clipsAdapter.setItems(dataList.results)
                }
            }

            2 -> {
                val dataList = p1 as ErrorObj
                fragment.resetPagination()

                fragment.binding?.titleText?.makeVisible()
            }

            3 -> {
                val clip = p1 as Clip
                fragment.binding?.loadingView?.setState(EnumLoading.SUCCESS)

                fragment.binding?.let { binding ->
                    // Set description
                    binding.etClipDescription.setTextSafe(clip.description.orEmpty())

                    // Load image
                    binding.imageVideoPlaceholder.loadImage(clip.imageUrl)

                    // Set spoiler and sensitive content flags
                    clip.containsSpoilers?.let {
                        // Each flag is applied only when it is non-null, so a null flag leaves the
                        // fragment field and chip as they were. containsSpoilers drives isPrivate
                        // and secondChip, and containsSensitiveContent drives isFeatured and
                        // firstChip.
                        fragment.isPrivate = it
                        binding.secondChip.isChecked = it
                    }
                    clip.containsSensitiveContent?.let {
                        fragment.isFeatured = it
                        binding.firstChip.isChecked = it
                    }

                    // Set selected shows
                    clip.shows?.let { shows ->
                        val tagIds = shows.mapNotNull { it.id }
                        fragment.selectedClipsAdapter.setItems(ArrayList(shows.asResultList()))
                        fragment.binding?.headerLayout?.makeVisible()

                        // Tags hold only the shows' non-null ids as strings, while the adapter
                        // receives the whole shows list. For example, ids 5, null and 9 give
                        // selectedTags ["5", "9"].
                        fragment.selectedTags = ArrayList(tagIds.map { it.toString() })
                    }
                }

                // This sits outside the binding check, so the overlay is dismissed even when the
                // view is gone.
                fragment.loadingOverlay.dismissDialog()
            }

            4 -> {
                val dataList = p1 as ErrorObj
                fragment.binding?.let {
                    // Hide upload loading layout
                    it.layoutLoadingUpload.makeGone()

                    // Show error state
                    it.loadingView.setState(dataList.loadingStatus)

                    // Here the dismissal is inside the binding check, so with a null binding the
                    // overlay stays showing.
                    fragment.loadingOverlay.dismissDialog()
                }
            }

            5 -> {
                val clip = p1 as Clip
                fragment.binding?.loadingView?.setState(EnumLoading.SUCCESS)
                // Storing the clip and hiding scrollContainer and the upload progress leaves the
                // finished-upload state on screen.
                fragment.clip = clip
                fragment.binding?.scrollContainer?.makeGone()
                fragment.binding?.layoutLoadingUpload?.makeGone()
                fragment.binding?.bottomDivider?.makeVisible()
            }

            else -> {
                val dataList = p1 as ErrorObj
                fragment.binding?.layoutLoadingUpload?.makeGone()
                fragment.binding?.scrollContainer?.makeVisible()
                fragment.binding?.root?.showSnackbar(
                    dataList.errors?.firstOrNull()?.message
                        ?: fragment.getString(co.torvotro.cinema.R.string.error_general),
                    co.torvotro.cinema.R.color.red
                )
            }
        }
    }
}
