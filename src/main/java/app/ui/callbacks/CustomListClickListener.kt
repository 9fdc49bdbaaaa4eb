/*
 * Handles clicks on the custom-list detail screen, with _case choosing share, like toggle, edit or
 * delete confirmation. Every branch reads the fragment's current customList at click time and does
 * nothing while it is null. The like toggle updates the fragment's stored list and rebinds the
 * view through CustomListBinder before it asks the view model to like or unlike. Deletion goes to
 * the view model only after the user confirms in a dialog.
 */
package app.ui.callbacks

import android.net.Uri
import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.view.dialogs.CreateCustomListBottomSheet
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import unnamed.showAlertDialog

/**
 * Click listener for custom-list detail actions.
 *
 * Each branch captures the data it needs:
 * - Case 0 shares the list link.
 * - Case 1 toggles the like state.
 * - Case 2 opens the edit dialog.
 * - Other cases confirm deletion.
 */
class CustomListClickListener(
    private val _outerInstance: CustomListDetailFragment,
    private val _case: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (_case) {
            0 -> {
                // The share URI has the path custom_lists/<id>. Nothing is shared unless both the
                // list and a context are present.
                _outerInstance.customList?.let { customList ->
                    _outerInstance.context?.let { context ->
                        val uri = Uri.Builder().scheme("https").authority("links.example")
                            .appendPath("custom_lists").appendPath(customList.id.toString()).build()
                        AppUtils.shareLink(context, uri, customList.name)
                    }
                }
            }

            1 -> {
                _outerInstance.customList?.let { customList ->
                    if (!customList.isOwnedBy(UserSession.getUser()?.id)) {
                        val liked = !customList.isLiked
                        // For example, 5 likes and not liked gives liked = true and a count of 6.
                        // A stored count of 0 that is marked liked gives -1, which the copy below
                        // clamps to 0.
                        val likesCount = customList.likesCount + (if (liked) 1 else -1)

                        val updatedList = customList.copy(
                            likesCount = if (likesCount < 0) 0 else likesCount,
                            isLiked = liked
                        )

                        // The stored list is replaced first, so the next click toggles from the
                        // new state rather than the old one.
                        _outerInstance.customList = updatedList
                        // Rebinding with case 0 refreshes the count text and the like button's
                        // label and tint at once, before the view model request is made.
                        val binder = CustomListBinder(_outerInstance, updatedList)
                        _outerInstance.binding?.let { binder(it) }
                        if (liked) {
                            // The request uses the id of the list from before the toggle, which
                            // the copy leaves unchanged.
                            _outerInstance.customListDetailViewModel.like(customList.id)
                        } else {
                            _outerInstance.customListDetailViewModel.unlike(customList.id)
                        }
                    }
                }
            }

            // The edit sheet is shown through the fragment's childFragmentManager.
            2 -> {
                _outerInstance.customList?.let { list ->
                    CreateCustomListBottomSheet.forEdit(list).showDialog(_outerInstance.childFragmentManager)
                }
            }

            else -> {
                _outerInstance.customList?.let { list ->
                    _outerInstance.binding?.root?.let { root ->
                        root.showAlertDialog(
                            _outerInstance.getString(R.string.delete_custom_list_title),
                            _outerInstance.getString(R.string.delete_custom_list_message),
                            _outerInstance.getString(R.string.delete_action),
                            _outerInstance.getString(R.string.cancel_action),
                        ) {
                            // This runs only from the dialog's confirm callback, and the dialog is
                            // shown only when the fragment's binding root exists.
                            _outerInstance.customListDetailViewModel.deleteCustomList(list.id)
                        }
                    }
                }
            }
        }
    }
}
