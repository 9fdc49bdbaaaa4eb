/*
 * Shows custom list entries as poster cards, each built in code with a manage button overlaid at
 * its top end. The adapter also tracks one selected show by id and reorders rows on request.
 * moveItem is meant to be called during drags and keeps items and RecyclerView notifications in
 * step.
 */
package co.torvotro.cinema.view.adapters

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.PosterCardView
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItem
import co.torvotro.cinema.utilities.AppUtils
import app.ui.callbacks.CustomListDetailObserver

/**
 * Adapter for custom list items: poster cards with a hidden manage button,
 * reordering of items and highlighting of one show.
 */
class CustomListItemAdapter(val listener: ItemActionListener) : AbstractListAdapter() {
    @JvmField
    var observer: CustomListDetailObserver? = null
    /**
     * -1 means no show is selected.
     */
    @JvmField
    var selectedShowId: Int = -1

    fun clearSelection() {
        if (selectedShowId != -1) {
            val pos =
                items.indexOfFirst { (it as CustomListItem).showId == selectedShowId }
            // The id is reset before the row is rebound, so the rebind sees no selection and drops
            // the highlight.
            selectedShowId = -1
            if (pos >= 0) notifyItemChanged(pos)
        }
    }

    fun moveItem(from: Int, to: Int) {
        if (from == to) return
        // Out-of-range indices are ignored instead of throwing.
        if (from < 0 || from >= items.size || to < 0 || to >= items.size) return
        val item = items.removeAt(from)
        // With items A,B,C,D,E, moving 1 to 3 removes B to give A,C,D,E, then inserts it to give
        // A,C,D,B,E, so B ends up at index 3.
        items.add(to, item)
        notifyItemMoved(from, to)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val ctx = parent.context
        val layout = FrameLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val cardView = PosterCardView(ctx, 0)
        layout.addView(cardView)
        // Sizes are given in dp and converted to pixels: a 28 dp square button with a 4 dp margin
        // and 5 dp padding.
        val buttonSize = AppUtils.dpToPxInt(ctx, 28)
        val buttonMargin = AppUtils.dpToPxInt(ctx, 4)
        val buttonPadding = AppUtils.dpToPxInt(ctx, 5)
        val manageButton = ImageView(ctx).apply {
            layoutParams =
                FrameLayout.LayoutParams(buttonSize, buttonSize).apply {
                    gravity = Gravity.TOP or Gravity.END
                    topMargin = buttonMargin
                    marginEnd = buttonMargin
                }
            setBackgroundResource(co.torvotro.cinema.R.drawable.bg_icon_circle)
            setImageResource(co.torvotro.cinema.R.drawable.ic_more_vert_24px)
            imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(ctx, co.torvotro.cinema.R.color.icon_primary))
            setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
            contentDescription = ctx.getString(co.torvotro.cinema.R.string.content_desc_manage)
            // The button starts hidden, so a card has no visible manage control until something
            // makes it visible.
            visibility = View.GONE
        }
        layout.addView(manageButton)
        // The holder receives the adapter, the card, the button and the wrapper so it can bind all
        // of them.
        return CustomListItemViewHolder(this, cardView, manageButton, layout)
    }

    private companion object
}
