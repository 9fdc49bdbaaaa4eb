package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyLayoutBinding
import app.ui.binding.InfoBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible

/**
 * RecyclerView adapter for the "add to list" bottom sheet. Each row reflects
 * membership of the current show in one user list:
 *   - NOT_ADDED  : show is not in this list, no indicator
 *   - IN_FLIGHT  : add/remove request running, progress shown and row disabled
 *   - ADDED      : show is in this list, check icon shown
 *
 * An optional footer row follows the list rows.
 */
class AddShowToListAdapter(
    val onFooterClick: () -> Unit,
    val onRowClick: (CustomList) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class RowState { NOT_ADDED, IN_FLIGHT, ADDED }

    private sealed class Row {
        data class ListRow(val list: CustomList, val state: RowState) : Row()
    }

    private val rows: ArrayList<Row> = arrayListOf()
    var hasFooter: Boolean = false

    companion object {
        private const val VIEW_TYPE_CONTENT = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    /**
     * Patch a single row's state and items count without rebuilding the whole list.
     * The row is found by list id; a non-zero [delta] adjusts the count, never below zero.
     */
    fun updateRow(id: Int, state: RowState, delta: Int) {
        // Rows are matched by list id; an id not present is ignored, so a late response for a list
        // that has since gone from the adapter does nothing.
        val index = rows.indexOfFirst { (it as? Row.ListRow)?.list?.id == id }
        if (index < 0) return
        val current = (rows[index] as Row.ListRow).list
        val updated = if (delta != 0) {
            // The count never goes below zero, for example itemsCount 0 with delta -1 gives 0, not
            // -1.
            val nextCount = (current.itemsCount + delta).coerceAtLeast(0)
            current.copy(itemsCount = nextCount)
        } else current
        // The row is replaced with a copy rather than mutated, and only that position is rebound,
        // so other rows keep their state.
        rows[index] = Row.ListRow(updated, state)
        notifyItemChanged(index)
    }

    /**
     * Replaces the rows with [lists]; a list already shown keeps its state and a new one starts
     * NOT_ADDED. The footer row follows while [canCreate].
     */
    fun setLists(lists: List<CustomList>, canCreate: Boolean) {
        val known = rows.associate { (it as Row.ListRow).list.id to it.state }
        rows.clear()
        lists.forEach { rows.add(Row.ListRow(it, known[it.id] ?: RowState.NOT_ADDED)) }
        hasFooter = canCreate
        notifyDataSetChanged()
    }

    /** The state of the row of list [id], or null when no row shows that list. */
    fun stateOf(id: Int): RowState? =
        rows.firstOrNull { (it as Row.ListRow).list.id == id }?.let { (it as Row.ListRow).state }

    /**
     * The footer adds one position after all list rows when enabled, for example 3 lists with a
     * footer gives 4 items.
     */
    override fun getItemCount(): Int = rows.size + if (hasFooter) 1 else 0

    /**
     * Any position past the list rows is the footer, which relies on the footer being the only
     * extra row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < rows.size) VIEW_TYPE_CONTENT else VIEW_TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The literal 0 here must stay equal to VIEW_TYPE_CONTENT; every other view type
            // inflates the footer layout.
            0 -> {
                val binding = DataBindingUtil.inflate<InfoBinding>(LayoutInflater.from(parent.context), R.layout.row_add_show_to_list, parent, false)
                ContentViewHolder(this, binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<EmptyLayoutBinding>(LayoutInflater.from(parent.context), R.layout.row_add_show_to_list_create, parent, false)
                MediaItemViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentViewHolder -> {
                val (list, state) = rows[position] as Row.ListRow
                val binding = holder.binding
                val row = binding.root
                // Disabling the row while a request runs keeps a second tap from starting a second
                // add or remove for the same list.
                row.isEnabled = state != RowState.IN_FLIGHT
                row.setOnClickListener { onRowClick(list) }

                // A blank poster URL is treated like null so the bookmark placeholder is shown
                // instead of a failed load.
                binding.thumbnail.loadImage(list.posterUrl?.ifBlank { null }, R.drawable.ic_bookmark_outline)
                binding.subtitleText.text = list.name.orEmpty()

                val visibilityLabel = row.context.getString(
                    co.torvotro.cinema.model.data_models.response_models.customlist.CustomListVisibility.labelRes(list.visibilityType),
                )
                val count = row.resources.getQuantityString(
                    R.plurals.list_item_count, list.itemsCount, list.itemsCount,
                )
                binding.titleText.text = row.context.getString(
                    R.string.file_size_placeholder, count, visibilityLabel,
                )

                // Every state sets both the progress and check views explicitly, because recycled
                // holders keep whatever visibility the previous row left.
                when (state) {
                    RowState.IN_FLIGHT -> {
                        binding.progressBar.makeVisible()
                        binding.imageView.makeGone()
                    }
                    RowState.ADDED -> {
                        binding.progressBar.makeGone()
                        binding.imageView.makeVisible()
                    }
                    RowState.NOT_ADDED -> {
                        binding.progressBar.makeGone()
                        binding.imageView.makeGone()
                    }
                }
            }
            is MediaItemViewHolder -> {
                val view = holder.itemView
                view.setOnClickListener { onFooterClick() }
            }
        }
    }
}
