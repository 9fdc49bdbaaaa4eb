/*
 * Binds a CustomList onto a BaseFormBinding in one of two modes, and which secondary constructor
 * is called picks the mode. The binder is a function object that is invoked with the binding, and
 * CustomListClickListener calls the counts mode again after a like toggle. In the counts mode, a
 * list owned by the signed-in user also sets up drag reordering and tap handling on the fragment's
 * recycler. The fragment's scrollListener and isUpdating fields record that this setup is done, so
 * binding again does not attach duplicates.
 */
package app.ui.callbacks

import android.content.res.ColorStateList
import android.view.GestureDetector
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import app.player.callbacks.GestureTapListener
import app.ui.binding.BaseFormBinding
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility
import co.torvotro.cinema.view.adapters.ItemMoveCallback
import co.torvotro.cinema.view.fragments.CustomListDetailFragment
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextSafe

/**
 * Unified binder for custom-list detail views.
 *
 * Each outer case captures the data it needs:
 * - Case 0 binds the counts and the like/owner-actions section.
 * - Case 1 binds header views (title, cover, name, visibility).
 */
class CustomListBinder private constructor(
    private val fragment: CustomListDetailFragment,
    private val list: CustomList,
    private val _case: Int,
) : (Any?) -> Unit {

    /**
     * Putting the fragment first selects case 0, which binds the counts and the like or
     * owner-action section.
     */
    constructor(fragment: CustomListDetailFragment, list: CustomList) : this(fragment, list, 0)

    /**
     * Putting the list first selects case 1, which binds the header. The private primary
     * constructor means callers can only get cases 0 and 1.
     */
    constructor(list: CustomList, fragment: CustomListDetailFragment) : this(fragment, list, 1)

    /**
     * Both branches cast the argument to BaseFormBinding, so passing any other type throws
     * ClassCastException.
     */
    override fun invoke(bindingAny: Any?) {
        when (_case) {
            0 -> {
                val binding = bindingAny as BaseFormBinding
                // Item and like counts
                binding.rate.setTextSafe(fragment.getString(R.string.custom_list_table_header, fragment.resources.getQuantityString(R.plurals.items_num, list.itemsCount, list.itemsCount), fragment.resources.getQuantityString(R.plurals.likes_num, list.likesCount, list.likesCount)))
                // The id passed here is null when UserSession has no user.
                if (list.isOwnedBy(UserSession.getUser()?.id)) {
                    binding.play.makeGone()
                    binding.content.makeVisible()
                    // A non-null scrollListener means an ItemTouchHelper is already attached, so
                    // this check stops a second helper from being added on a rebind.
                    if (fragment.scrollListener == null) {
                        // If the fragment has no binding or recycler yet, nothing is attached and
                        // scrollListener stays null, so a later bind tries again.
                        fragment.binding?.recycler?.let { recycler ->
                            ItemTouchHelper(
                                ItemMoveCallback(
                                    { from, to -> CustomListReorderAction(fragment, 0).invoke(from, to) },
                                    { from, to -> CustomListReorderAction(fragment, 1).invoke(from, to) },
                                    { CustomListDetailActions(fragment, 2).invoke() as Boolean },
                                    CustomListDetailObserver(fragment, 14),
                                    { CustomListDetailActions(fragment, 3).invoke() }
                                )
                            ).also { itemTouchHelper ->
                                itemTouchHelper.attachToRecyclerView(recycler)
                                // Storing the helper is what marks the drag setup as done for the
                                // check above.
                                fragment.scrollListener = itemTouchHelper
                            }
                        }
                    }
                    // isUpdating works as a once-only flag. Without it, every owner bind would add
                    // another touch listener, and each tap would reach GestureTapListener several
                    // times.
                    if (!fragment.isUpdating) {
                        fragment.binding?.recycler?.let { recycler ->
                            val gestureDetector = GestureDetector(
                                recycler.context,
                                GestureTapListener(fragment, recycler, 1)
                            )
                            // Add the GestureItemTouchListener
                            recycler.addOnItemTouchListener(GestureItemTouchListener(gestureDetector))
                            // The flag is set only after the listener is added, so a missing
                            // recycler leaves it false and a later bind can retry.
                            fragment.isUpdating = true
                        }
                    }
                    // Unlike the two guarded setups above, the adapter observer is replaced on
                    // every owner bind.
                    fragment.adapter.observer = CustomListDetailObserver(fragment, 12)
                } else {
                    // Hide Custom List Actions Here if not list owner
                    binding.content.makeGone()
                    // Like button - only show for other users' lists
                    binding.play.makeVisible()
                    // Set the text based on if the user likes the list or not.
                    binding.play.setTextSafe(
                        fragment.getString(if (list.isLiked) R.string.action_unlike else R.string.like_list)
                    )

                    // The tint follows the same isLiked choice as the text: like_color with the
                    // unlike label, and secondary_color with the like label.
                    binding.play.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            if (list.isLiked) R.color.like_color else R.color.secondary_color
                        )
                    )
                }
            }

            else -> {
                val binding = bindingAny as BaseFormBinding
                // Header data - set the title and subtitle
                binding.toolbar.setTitle(list.name.orEmpty())
                // A null or blank coverUrl is turned into null before it reaches loadImage, which
                // also gets the placeholder drawable.
                binding.cover.loadImage(list.coverUrl.takeUnless { it.isNullOrBlank() }, R.drawable.logo_placeholder)
                // The description view also shows the list name, and a null name becomes an empty
                // string.
                binding.description.setTextSafe(list.name.orEmpty())
                // Set visibility icon
                binding.icCover.setImageResource(if (list.visibilityType == CustomListVisibility.PRIVATE) R.drawable.ic_view_private else R.drawable.ic_view_public)
                // The icon above only separates PRIVATE from every other value, while the label
                // text comes from CustomListVisibility.labelRes for the exact value.
                binding.rateTxt.setTextSafe(fragment.getString(CustomListVisibility.labelRes(list.visibilityType)))
            }
        }
    }
}
