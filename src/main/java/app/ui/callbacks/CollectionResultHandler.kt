/*
 * Applies a collection search result or an error to CollectionFragment and its collapsing-header
 * binding. The two public constructors differ only in argument order. (fragment, binding) builds
 * the error handler, kind 1, and (binding, fragment) builds the success handler, kind 0.
 */
package app.ui.callbacks

import unnamed.loadImage
import unnamed.makeGone
import unnamed.showSnackbar

import android.graphics.Color
import app.ui.binding.BaseCollapsingBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.Search
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.fragments.CollectionFragment

class CollectionResultHandler private constructor(
    val fragment: CollectionFragment,
    val binding: BaseCollapsingBinding,
    val kind: Int,
) : Function1<Any?, Unit> {

    constructor(fragment: CollectionFragment, binding: BaseCollapsingBinding) : this(fragment, binding, 1)

    constructor(binding: BaseCollapsingBinding, fragment: CollectionFragment) : this(fragment, binding, 0)

    override fun invoke(p1: Any?) {
        val container = binding

        when (kind) {
            0 -> {
                val its = p1 as Search

                container.loadingView.setState(EnumLoading.SUCCESS)
                // An empty result list resets pagination. A null list fails this test and takes
                // the false branch, so the page count is still recorded and addItems receives
                // null.
                when (its.results?.isEmpty() == true) {
                    true -> {
                        fragment.resetPagination()
                    }

                    false -> {
                        fragment.onPagesLoaded(its.pagination?.totalPages)
                        fragment.adapter.addItems(its.results)
                    }
                }

                // Only update when the color or the cover image is still missing
                if (fragment.backgroundColor.isNullOrBlank() || fragment.coverImage.isNullOrBlank()) {
                    // Color and image are both replaced from collectionInfo even when only one was
                    // missing. The header is then restyled, and the cover is reloaded with
                    // default_square_avatar passed alongside.
                    fragment.backgroundColor = its.collectionInfo?.color
                    fragment.coverImage = its.collectionInfo?.image
                    fragment.applyCollectionColors()
                    container.headerImage.loadImage(fragment.coverImage, R.drawable.default_square_avatar)
                }
            }

            else -> {
                val its = p1 as ErrorObj

                // Error response
                if (fragment.adapter.items.size == 0) {
                    // A full-screen error state appears only while the list is empty, with its
                    // icon hidden and its background fully transparent. If items are already
                    // shown, a snackbar is used so they stay visible.
                    container.apply {
                        loadingView.setState(its.loadingStatus)

                        loadingView.binding.also {
                            it.iconView.makeGone()
                            it.container.setBackgroundColor(Color.parseColor("#00000000"))
                        }
                    }
                } else {
                    container.root.showSnackbar(
                        text = fragment.getString(R.string.something_went_wrong),
                        color = R.color.colorError
                    )
                }

                // Pagination is reset after every error, whichever way it was shown.
                fragment.resetPagination()
            }
        }
    }

}
