/*
 * Bundles many small deferred UI actions into one Function0<Unit> object. The kind code picks a
 * branch in invoke, and receiver and argument are cast to whatever types that branch needs. Most
 * branches do one job: they put a screen into a loading state, reset its paging counters, clear
 * its adapter and then call a view model. Other branches truncate a comment, switch profile,
 * delete a clip, edit attachment lists, save a hash or join a watch-party room. No state is kept
 * between calls, so each invocation reads and changes only the objects it was built with.
 */
package app.player.callbacks

import unnamed.hideKeyboard
import unnamed.makeGone

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.cards.CommentView
import app.feedback.Attachment
import kotlin.Function0 as ActionCallback
import app.player.PlayerController2
import co.torvotro.cinema.utilities.currentPage
import app.player.WatchPartySyncController
import co.torvotro.cinema.utilities.totalPages
import co.torvotro.cinema.utilities.loadNextPage
import app.ui.FragmentKey
import app.ui.binding.BaseFormBinding
import app.ui.binding.BaseListToolbarBinding
import app.ui.binding.BasePagerBinding
import app.ui.binding.CastPlayerBinding
import app.ui.binding.FormListBinding
import app.ui.binding.GridImagesBindingBase
import app.ui.binding.LoginFormBinding
import app.ui.binding.RefreshListBinding2
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.WatchPartyManager
import co.torvotro.cinema.utilities.EnumLoading
import co.torvotro.cinema.view.activities.BaseActivity
import co.torvotro.cinema.view.activities.PlayerActivity
import co.torvotro.cinema.view.adapters.CardListAdapter
import co.torvotro.cinema.view.adapters.HorizontalSectionAdapter
import co.torvotro.cinema.view.adapters.WatchPartyAdapter
import co.torvotro.cinema.view.dialogs.ProfilesBottomSheet
import co.torvotro.cinema.view.dialogs.ReportsBottomSheet
import co.torvotro.cinema.view.fragments.BaseFragment
import co.torvotro.cinema.view.fragments.ClipsFragment
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import co.torvotro.cinema.view.fragments.FriendsFavoritesFragment
import co.torvotro.cinema.view.fragments.OrdersFragment
import co.torvotro.cinema.view.fragments.PostFragment
import co.torvotro.cinema.view.fragments.SearchFragment
import co.torvotro.cinema.view.fragments.SeeMoreFragment
import co.torvotro.cinema.view.fragments.SubCategoriesFragment
import co.torvotro.cinema.view.fragments.WatchPartyRoomsFragment
import co.torvotro.cinema.view.fragments.feedback.CreateFeedbackFragment
import co.torvotro.cinema.view_model.DiscoverViewModel
import co.torvotro.cinema.view_model.SearchViewModel
import co.torvotro.cinema.view_model.WatchPartyViewModel

/**
 * The meaning of receiver and argument depends entirely on kind. If a caller pairs a kind with
 * objects of other types, the cast in that branch throws ClassCastException when invoke runs. Any
 * kind with no branch does nothing.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : ActionCallback<Unit> {

    /**
     * Every branch returns Unit.
     */
    override fun invoke(): Unit {
        // The casts below are unchecked against their generics, so a wrong pairing fails only at
        // the first member access or cast inside a branch.
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> {
                // Hides the player controls and then subscribes to the shared watch-party video
                // state, with sync.activity as the owner. Every emitted state is passed to
                // applyVideoState.
                val activity = receiver as PlayerActivity
                val sync = argument as WatchPartySyncController
                activity.binding.player.hideController()
                val videoState = WatchPartyManager.videoState
                videoState.observe(sync.activity) { sync.applyVideoState(it) }
                Unit
            }
            1 -> {
                val view = receiver as CommentView
                val comment = argument as Comment
                val label = view.commentLabel
                val suffix = view.readLessText
                val ellipsize = view.readMoreText

                val layout = label.layout
                // The comment is shortened only when the last laid-out line reports ellipsized
                // characters. If the label has not been laid out yet, layout is null and the
                // branch skips everything, including the expandable flag.
                if (layout != null && layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                    val lineStart = layout.getLineStart(0)
                    val lineEnd = layout.getLineEnd(view.maxVisibleReplies - 2)
                    // The cut point is the end of line maxVisibleReplies - 2 plus a third of that
                    // offset. For example, if that line ends at offset 120, the cut point is 120 +
                    // 40 = 160.
                    val cutPoint = lineEnd + lineEnd / 3
                    // When comment.comment is null, the length falls back to -1, so the check
                    // fails and the text is left alone. A cut point past the end of the text also
                    // skips the replacement.
                    if (lineStart >= 0 && cutPoint <= (comment.comment?.length ?: -1) && cutPoint - lineStart >= 0) {
                        val substring = comment.comment?.substring(lineStart, cutPoint).orEmpty()
                        // Replace the tail of the visible text with the ellipsis and suffix, and colour them
                        if (substring != comment.comment && substring != "" &&
                            substring.length - ellipsize.length - suffix.length > 0
                        ) {
                            // Removes exactly as many trailing characters as the two appended
                            // strings add, so the result keeps the substring's length. With a
                            // 160-character substring, a 3-character readMoreText and a
                            // 9-character readLessText, characters 148 to 160 are dropped and 160
                            // characters remain.
                            val truncated = substring.removeRange(
                                substring.length - ellipsize.length - suffix.length,
                                substring.length,
                            )
                            val truncatedComment = truncated + ellipsize + suffix
                            // Stores the shortened form on the comment object, separate from the
                            // full text.
                            comment.tempComment = truncatedComment

                            val spannable = SpannableString(truncatedComment)
                            // Colours only the appended part. In the example above that is the
                            // range 148 to 160.
                            spannable.setSpan(
                                ForegroundColorSpan(ResourcesCompat.getColor(view.resources, 2131099735, null)),
                                truncatedComment.length - ellipsize.length - suffix.length,
                                truncatedComment.length,
                                android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            label.setText(spannable, TextView.BufferType.SPANNABLE)
                        }
                    }

                    // This flag is set whenever the last line is ellipsized, even when none of the
                    // substring checks allowed the text to be replaced.
                    comment.isTextExpandable = true
                }
                Unit
            }
            2 -> {
                val binding = receiver as GridImagesBindingBase
                val drawable = argument as GradientDrawable
                binding.root.setBackground(drawable)
                Unit
            }
            3 -> {
                val sheet = receiver as ProfilesBottomSheet
                val user = argument as User
                val profileViewModel = sheet.profileViewModel
                // A user without an id ends the action before the view model is called.
                val id = user.id ?: return Unit
                val typedBinding = sheet.binding as FormListBinding?
                val pin = typedBinding?.inputLayout?.editText?.text.toString()
                // The PIN comes from the sheet's input field and is passed along with the user, so
                // the view model receives both the target id and the full user.
                profileViewModel.switchProfile(id, pin, user)
                Unit
            }
            4 -> {
                val sheet = receiver as ReportsBottomSheet
                val layout = argument as CoordinatorLayout
                val typedBinding = sheet.binding as LoginFormBinding?
                typedBinding?.progressBar?.makeGone()
                layout.hideKeyboard()
                Unit
            }
            5 -> {
                val clip = receiver as Clip
                val fragment = argument as ClipsFragment
                // Clip ids are converted to Int. A clip with a null id returns early, and both the
                // fragment assignment and the delete request are skipped.
                val clipId = clip.id?.toInt() ?: return Unit
                // The clip leaves the pager once deleted (FragmentCallback kind 0 drops fragment.clip).
                fragment.clip = clip
                fragment.clipsViewModel.deleteClip(clipId)
                Unit
            }
            6 -> {
                val binding = receiver as BasePagerBinding
                val fragment = argument as ClipsFragment
                binding.loadingView.setState(EnumLoading.LOADING)
                val currentClip = fragment.sharedClipViewModel.clip
                // This is true only when the current clip has both an owner id and a status. The
                // inner let returns Unit, which is non-null, so success can be told apart from a
                // missing value. For example, a clip with an owner but a null status falls through
                // to the feed request.
                val handled = currentClip?.user?.id?.toInt()?.let { ownerId ->
                    currentClip.status?.let { status ->
                        fragment.clipsViewModel.getUserClips(ownerId, fragment.restoredPosition, status)
                        Unit
                    }
                } != null
                // Without a usable current clip, the fragment reloads the general feed around its
                // clipId.
                if (!handled) {
                    fragment.clipsViewModel.getFeedClips(fragment.clipId)
                }
                Unit
            }
            7 -> {
                val fragment = receiver as CustomListDetailFragment
                val customList = argument as CustomList
                fragment.customListDetailViewModel.deleteCustomList(customList.id)
                Unit
            }
            8 -> {
                val fragment = receiver as CustomListDetailFragment
                val item = argument as CustomListItem
                fragment.customListDetailViewModel.removeItemFromList(fragment.customListId, item.showId)
                Unit
            }
            9 -> {
                val binding = receiver as BaseFormBinding
                val fragment = argument as CustomListDetailFragment
                binding.loading.setState(EnumLoading.LOADING)
                // Resets the paging counters to 0 and 2 before the adapter is emptied. Kinds 10,
                // 13, 14 and 16 use the same values.
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.adapter.clearSelection()
                fragment.adapter.clearItems()
                // The list itself is fetched again only when its last result is not a success, so
                // a loaded list is kept and only its items are reloaded.
                if (fragment.customListDetailViewModel.list.value !is Results.Success<*>) {
                    fragment.customListDetailViewModel.fetchList(fragment.customListId)
                }
                // Starts the first page request after the reset. Kinds 10, 13 and 14 reset the
                // same counters but do not call loadNextPage.
                fragment.loadNextPage()
                Unit
            }
            10 -> {
                val binding = receiver as BaseListToolbarBinding
                val fragment = argument as FriendsFavoritesFragment
                binding.loading.setState(EnumLoading.LOADING)
                fragment.currentPage = 0
                fragment.totalPages = 2
                fragment.adapter.clearItems()
                Unit
            }
            11 -> {
                val fragment = receiver as OrdersFragment
                val data = argument as Data
                val details = BaseFragment.getFragment(FragmentKey.POST)
                // The post fragment reads its content type and id from these two bundle keys.
                details.arguments = Bundle().apply {
                    putString("POST_TYPE", data.type)
                    putInt("POST_ID", data.id)
                }
                (fragment.callback as BaseActivity?)?.openFragment(details)
                Unit
            }
            12 -> {
                val binding = receiver as CastPlayerBinding
                val fragment = argument as PostFragment
                binding.loadingView.setState(EnumLoading.LOADING)
                // Shows the loading state first, then asks the post fragment to refresh its data.
                fragment.refreshPostData()
                Unit
            }
            13 -> {
                val binding = receiver as BaseListToolbarBinding
                val fragment = argument as SearchFragment
                binding.loading.setState(EnumLoading.LOADING)
                fragment.currentPage = 0
                fragment.totalPages = 2
                // The search state in the view model is reset before the adapter is emptied, so
                // the next query starts from the first page.
                fragment.viewModelDelegate.resetSearch()
                fragment.adapter.clearItems()
                Unit
            }
            14 -> {
                val binding = receiver as BaseListToolbarBinding
                val fragment = argument as SeeMoreFragment
                binding.loading.setState(EnumLoading.LOADING)
                fragment.currentPage = 0
                fragment.totalPages = 2
                (fragment.args as HorizontalSectionAdapter).clearItems()
                Unit
            }
            15 -> {
                val binding = receiver as RefreshListBinding2
                val fragment = argument as SubCategoriesFragment
                binding.loadingView.setState(EnumLoading.LOADING)
                (fragment.discoverViewModelDelegate.value as DiscoverViewModel)
                    .fetchSubCategory((fragment.lazyBinding.value as Number).toInt())
                Unit
            }
            16 -> {
                val binding = receiver as BaseListToolbarBinding
                val fragment = argument as WatchPartyRoomsFragment
                binding.loading.setState(EnumLoading.LOADING)
                fragment.currentPage = 0
                fragment.totalPages = 2
                (fragment.roomsAdapter.value as WatchPartyAdapter).clearItems()
                fragment.loadNextPage()
                Unit
            }
            17 -> {
                val fragment = receiver as CreateFeedbackFragment
                val item = argument as String
                // An existing attachment is moved from existingAttachments into
                // removedAttachments, so its removal is recorded before the list is redrawn.
                fragment.viewModel.existingAttachments.remove(item)
                fragment.viewModel.removedAttachments.add(item)
                fragment.renderAttachments()
                Unit
            }
            18 -> {
                val fragment = receiver as CreateFeedbackFragment
                val item = argument as Attachment
                // A new attachment is simply dropped from newAttachments. Unlike kind 17, nothing
                // is added to removedAttachments.
                fragment.viewModel.newAttachments.remove(item)
                fragment.renderAttachments()
                Unit
            }
            19 -> {
                val controller = receiver as PlayerController2
                val uri = argument as Uri
                // Keeps at most the last three characters of the decimal hash code. For example, a
                // hash of -123456 gives "456", a hash of -12 gives "-12", and a hash of 7 gives
                // "7".
                controller.saveHash(uri.hashCode().toString().takeLast(3))
                Unit
            }
            21 -> {
                val roomId = receiver as String
                val viewModel = argument as WatchPartyViewModel
                // Success is signalled only from the join callback, after the room has been
                // joined; a refusal shows the first error's message.
                WatchPartyManager.joinRoom(roomId) { ok, response ->
                    if (ok) viewModel.resolveResumeEpisodeThenSignalSuccess(roomId)
                    else viewModel.connectStateView.value = false to viewModel.getErrorMessage(response?.errors?.firstOrNull())
                }
                Unit
            }
            // Kinds 20 and 22-26 ran navigation, serialization and okhttp internals; no project code builds them.
            else -> Unit
        }
    }
}
