/*
 * One click listener that picks its behaviour from the integer kind: kinds 0 to 14 each have a
 * branch, and any other value falls into the watch-party branch. Each branch casts target, payload
 * and extra to the types it expects, so whoever builds the listener must pass objects that match
 * the kind. Most branches read the clicked row's adapter position when the click happens and pass
 * it, with the row's data, to the owning adapter's listener. The rest check a form and send an
 * order, toggle selection or icon state, or open the playback-speed picker.
 */
package C2

import E2.FeedbackCommentsAdapter as CommentActionListener
import app.catalog.ShowViewHolder
import app.catalog.SubtitleAdapter
import app.ui.cards.ShowIconChip
import kotlin.Function0 as ActionCallback

import android.view.View

import androidx.fragment.app.FragmentManager
import unnamed.hideKeyboard
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.validateInput

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.OrderDto
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo
import co.torvotro.cinema.model.data_models.response_models.Notification
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.model.data_models.response_models.SearchData
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackComment
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyPublicCardInfo
import co.torvotro.cinema.utilities.vibrate
import co.torvotro.cinema.view.LoadingView
import co.torvotro.cinema.view.adapters.AddShowToListAdapter
import co.torvotro.cinema.view.adapters.SearchResultsAdapter
import co.torvotro.cinema.view.adapters.ListAdapter
import co.torvotro.cinema.view.adapters.HeaderListAdapter
import co.torvotro.cinema.view.adapters.FooterListAdapter
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.adapters.ListRow
import co.torvotro.cinema.view.adapters.SelectableListAdapter
import co.torvotro.cinema.view.adapters.ClipRowViewHolder
import co.torvotro.cinema.view.adapters.ClipAdapter
import co.torvotro.cinema.view.adapters.WatchPartyAdapter
import co.torvotro.cinema.view.adapters.ResultListAdapter
import co.torvotro.cinema.view.adapters.CustomListItemViewHolder
import co.torvotro.cinema.view.adapters.CustomListItemAdapter
import co.torvotro.cinema.view.dialogs.OrderBottomSheet
import co.torvotro.cinema.view.dialogs.SubtitleBottomSheet
import co.torvotro.cinema.view.fragments.UploadClipFragment
import co.torvotro.cinema.view.player.PlayerController
import co.torvotro.cinema.view_model.OrderViewModel

import kotlin.jvm.internal.Ref

import app.ui.binding.FilterFormBinding
import app.ui.binding.ImageCardBaseBinding
import app.ui.binding.FilterPanelBinding2

/**
 * Shared click listener: [kind] selects the handler, [target], [payload] and [extra]
 * are the objects that handler works on.
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The suppression covers the cast of extra to the function type (Float) -> Unit in kind 3,
     * which the runtime cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(it: View?) {
        // None of the casts is checked beforehand, so a kind paired with the wrong objects throws
        // ClassCastException when the view is clicked, not when the listener is built.
        when (kind) {
            // The text on loadingView's countView decides what runs: the try-again string calls
            // payload, the request string calls extra, and any other text runs neither callback.
            0 -> {
                val loadingView = target as LoadingView
                val onPrimaryClick = payload as ActionCallback<*>
                val onSecondaryClick = extra as ActionCallback<*>
                val mHolder = LoadingView.DEFAULT_STATE
                val context = loadingView.context
                // The vibration comes before the text check, so it happens on every click that has
                // a context, even when neither callback runs.
                if (context != null) {
                    context.vibrate(1L)
                }
                val buttonText = loadingView.binding.countView.text
                if (buttonText == loadingView.resources.getString(R.string.try_again)) {
                    onPrimaryClick()
                } else if (buttonText == loadingView.resources.getString(R.string.requestButton)) {
                    onSecondaryClick()
                }
            }

            1 -> {
                val commentActionListener = target as CommentActionListener
                val feedbackComment: FeedbackComment = payload as FeedbackComment
                commentActionListener.onReactionClick.invoke(
                    feedbackComment,
                    extra as String,
                )
            }

            // payload is a Ref.ObjectRef whose element the creating code can update after this
            // listener is made, so the category read here is the one held at click time.
            2 -> {
                val binding = target as FilterFormBinding
                val selectedCategory = payload as Ref.ObjectRef<*>
                val orderBottomSheet = extra as OrderBottomSheet
                val secondaryInputLayout = binding.secondaryInputLayout
                val loadView = binding.title
                // If the secondary input fails validation, the click does nothing: the keyboard
                // stays up and no order is built.
                if (secondaryInputLayout.validateInput(false)) {
                    // The clicked view must not be null here; the keyboard is hidden before the
                    // category check, so it closes even when no category is chosen.
                    it!!.hideKeyboard()
                    // Without a category the binding's title view is shown and nothing is sent.
                    // With one, that view is hidden and the order is built.
                    if (selectedCategory.element != null) {
                        loadView.makeGone()
                        // The DTO is always filled when a category exists, but makeOrder runs only
                        // if the sheet's viewModel currently holds a non-null OrderViewModel.
                        val orderDto = OrderDto()
                        orderDto.title = secondaryInputLayout.editText?.text.toString()
                        orderDto.note = binding.inputLayout.editText?.text.toString()
                        // The element is known to be non-null here, so this cast succeeds only if
                        // the selected category was stored as an Int.
                        orderDto.categoryId = selectedCategory.element as Int?
                        (orderBottomSheet.viewModel.value as OrderViewModel?)
                            ?.makeOrder(orderDto)
                    } else {
                        loadView.makeVisible()
                    }
                }
            }

            // All the work is done by PlayerController.showPlaybackSpeeds, which gets the
            // controller, the fragment manager and the Float callback taken from extra.
            3 -> {
                PlayerController.showPlaybackSpeeds(
                    target as PlayerController,
                    payload as FragmentManager,
                    extra as (Float) -> Unit,
                )
            }

            4 -> {
                val viewHolder = target as ListRow
                val this_ = payload as AddShowToListAdapter
                val customList = extra as CustomList
                // While the row is IN_FLIGHT, taps are ignored, so repeated taps during that state
                // do not call onRowClick again.
                if (viewHolder.state != AddShowToListAdapter.RowState.IN_FLIGHT) {
                    this_.onRowClick.invoke(customList)
                }
            }

            5 -> {
                val this_ = target as ClipAdapter
                val clip = payload as Clip
                // The position is read at click time, not when the listener was made, so it
                // follows the row if items above it were added or removed.
                val viewHolder = extra as ClipRowViewHolder
                // Only the row position changes, every other field keeps its value
                this_.listener.onClipSelected(
                    clip.copy(
                        clipPosition = viewHolder.adapterPosition,
                    ),
                )
            }

            // The listener is optional; when it is null the click has no effect.
            6 -> {
                val this_ = target as ResultListAdapter
                val result = payload as Result
                val viewHolder = extra as ShowViewHolder
                this_.listener?.onItemAction(viewHolder.adapterPosition, result)
            }

            // The custom-list item is turned into a BaseClick with the fixed card type
            // "normalPoster": showId becomes id, showType becomes type and posterUrl becomes
            // image.
            7 -> {
                val this_ = target as CustomListItemAdapter
                val item = payload as CustomListItem
                val viewHolder = extra as CustomListItemViewHolder
                val listener = this_.listener
                if (listener != null) {
                    listener.onItemAction(
                        viewHolder.adapterPosition,
                        BaseClick(
                            id = item.showId,
                            type = item.showType,
                            title = item.title,
                            cardType = "normalPoster",
                            image = item.posterUrl,
                        ),
                    )
                }
            }

            8 -> {
                val searchData = target as SearchData
                val chip = (payload as ShowViewHolder).itemView as ShowIconChip
                val this_ = extra as SearchResultsAdapter
                // The chip's icon state is flipped. For example, with isIconShown false, the icon
                // is set from chip.iconResource and the flag becomes true; the next click clears
                // the icon and sets it back to false.
                if (searchData.isIconShown) {
                    chip.setIcon(null)
                } else {
                    chip.setIconResource(chip.iconResource)
                }
                searchData.isIconShown = !searchData.isIconShown
                // The listener is called after the flag flips, so it sees the new state.
                this_.listener.invoke(searchData)
            }

            9 -> {
                val this_ = target as ListAdapter
                val info = payload as FollowersAndFollowingInfo
                // Unlike kinds 6 and 10 to 12, host is called with no null check, and the position
                // comes from extra cast to ClipRowViewHolder.
                this_.host.onFollowToggled(
                    info,
                    (extra as ClipRowViewHolder).adapterPosition,
                )
            }

            10 -> {
                val this_ = target as HeaderListAdapter
                val notification = payload as Notification
                val viewHolder = extra as ShowViewHolder
                this_.listener?.onItemAction(viewHolder.adapterPosition, notification)
            }

            11 -> {
                val this_ = target as FooterListAdapter
                val order = payload as Order
                val viewHolder = extra as ShowViewHolder
                this_.listener?.onItemAction(viewHolder.adapterPosition, order)
            }

            12 -> {
                val this_ = target as HorizontalSectionAdapter
                val result = payload as Result
                val viewHolder = extra as ShowViewHolder
                // The keyboard is hidden first, so the clicked view must not be null. The
                // BaseClick that follows carries only id, type and the "normalPoster" card type.
                it!!.hideKeyboard()
                val listener = this_.listener
                if (listener != null) {
                    listener.onItemAction(
                        viewHolder.adapterPosition,
                        BaseClick(
                            id = result.id,
                            type = result.type,
                            cardType = "normalPoster",
                        ),
                    )
                }
            }

            13 -> {
                val this_ = target as SelectableListAdapter
                val result = payload as Result
                val binding = extra as ImageCardBaseBinding
                val selected = this_.items2
                // items2 serves as the adapter's selection. A click removes a result that is
                // already present and hides its second image, or adds it and shows the image.
                if (selected.contains(result)) {
                    selected.remove(result)
                    binding.secondImage.makeGone()
                } else {
                    selected.add(result)
                    binding.secondImage.makeVisible()
                }
                val listener = this_.listener
                if (listener != null) {
                    // A non-null listener is assumed to be an UploadClipFragment; any other
                    // listener type makes this cast throw.
                    val fragment = listener as UploadClipFragment
                    // The fragment's selected-shows adapter is emptied before the header decision,
                    // so when the selection becomes empty it stays empty.
                    if (fragment.selectedShowsAdapter.items.isNotEmpty()) {
                        fragment.selectedShowsAdapter.clearItems()
                    }
                    if (selected.isEmpty()) {
                        (fragment.binding as FilterPanelBinding2?)?.headerLayout?.makeGone()
                    } else {
                        (fragment.binding as FilterPanelBinding2?)?.headerLayout?.makeVisible()
                        // setItems receives a new ArrayList built from the selection. The ids are
                        // mapped in the order of items2, so selecting A and then B gives [A.id,
                        // B.id] if items2 keeps insertion order.
                        fragment.selectedShowsAdapter.setItems(ArrayList<Any?>(selected))
                        fragment.selectedShowIds = selected.map { item -> (item as Result).id }.toMutableList()
                        // Unlike setItems, selectedShows is given items2 itself rather than the
                        // copy made above.
                        fragment.selectedShows = selected
                    }
                }
            }

            14 -> {
                val this_ = target as SubtitleAdapter
                val subtitle = payload as Subtitle
                val viewHolder = extra as ShowViewHolder
                // Single choice: every subtitle is cleared, then only the clicked one is marked.
                // notifyDataSetChanged redraws all rows so the old mark goes away.
                this_.items.forEach { item -> (item as Subtitle).isSelected = false }
                subtitle.isSelected = true
                this_.notifyDataSetChanged()
                // The sheet is reached through the adapter's list field; if that is null, the
                // selection changes but no one is told.
                val bottomSheet = this_.list as SubtitleBottomSheet?
                if (bottomSheet != null) {
                    bottomSheet.onItemAction(viewHolder.adapterPosition, subtitle)
                }
            }

            else -> {
                // Any kind other than 0 to 14 comes here. The BaseClick carries the
                // "watchPartyJoin" click type and the party code; its title is null when the card
                // has no show.
                val this_ = target as WatchPartyAdapter
                val info = payload as WatchPartyPublicCardInfo
                val viewHolder = extra as ShowViewHolder
                val listener = this_.listener
                if (listener != null) {
                    listener.onItemAction(
                        viewHolder.adapterPosition,
                        BaseClick(
                            title = info.show?.title,
                            clickType = "watchPartyJoin",
                            watchPartyCode = info.code,
                        ),
                    )
                }
            }
        }
    }
}
