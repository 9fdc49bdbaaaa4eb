/*
 * Base RecyclerView adapter that keeps an untyped item list and binds each position by passing its
 * item, when non-null, to a BindableViewHolder. Subclasses create the holders. The attached
 * RecyclerView is stored so that insertItem can scroll to the new row.
 */
package co.torvotro.cinema.view.adapters

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ListDiffCallback

abstract class AbstractListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = arrayListOf<Any?>()
    val dispatcher = RecyclerView.RecycledViewPool()
    /**
     * Set only in onAttachedToRecyclerView, so calling insertItem before the adapter is attached
     * throws because this lateinit is still unset.
     */
    lateinit var recyclerView: RecyclerView

    open fun bindItem(holder: BindableViewHolder, position: Int) {
        val item = items[position]
        item?.let { holder.bind(it) }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun insertItem(index: Int, item: Any?) {
        items.add(index, item)
        notifyItemInserted(index)
        recyclerView.scrollToPosition(index)
    }

    /**
     * Ids are positions, so an item's id shifts when another item is inserted before it.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getItemCount(): Int = items.size

    /**
     * Appends data to the current items rather than replacing them, and null data does nothing.
     * calculateDiff runs before items grows, so the diff compares the old contents with
     * old-plus-appended.
     */
    fun setItems(data: ArrayList<out Any?>?) {
        data?.let {
            val newList = ArrayList<Any?>(items)
            newList.addAll(it)
            DiffUtil.calculateDiff(ListDiffCallback(items, newList)).run {
                items.addAll(it)
                dispatchUpdatesTo(AdapterListUpdateCallback(this@AbstractListAdapter))
            }
        }
    }

    fun updateItem(index: Int, item: Any?) {
        items[index] = item
        notifyItemChanged(index)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Generic bind function
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder reaching this adapter must be a BindableViewHolder; any other type fails
        // this cast.
        bindItem(holder as BindableViewHolder, position)
    }
}
