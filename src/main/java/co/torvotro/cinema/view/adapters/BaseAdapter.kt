/*
 * Generic RecyclerView adapter that keeps its items in one list and reports changes either through
 * matching notify calls or through a computed diff. Subclasses supply holders whose bindData
 * receives the item at each position. The RecyclerView reference is captured in
 * onAttachedToRecyclerView, so setItem works only after the adapter is attached.
 */
package co.torvotro.cinema.view.adapters

import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.torvotro.cinema.utilities.BaseDiffUtilCallback
import co.torvotro.cinema.utilities.notNull

abstract class BaseAdapter<T, VH : BaseAdapter.BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    interface BaseAdapterListener<T> {
        fun onItemClick(data: T, position: Int)
    }

    protected lateinit var recyclerView: RecyclerView

    val items = arrayListOf<T>()

    protected val viewPool = RecyclerView.RecycledViewPool()

    /**
     * The diff is computed against the current items before the new ones are appended. It treats
     * the current items followed by newItems as the whole new list. A null argument does nothing.
     */
    fun setItems(newItems: ArrayList<T>?) {
        newItems notNull {
            val newList = ArrayList(items)
            newList.addAll(this)
            val diffUtil = BaseDiffUtilCallback(items, newList)
            val diffResult = DiffUtil.calculateDiff(diffUtil)
            items.addAll(this)
            diffResult.dispatchUpdatesTo(this@BaseAdapter)
        }
    }

    /**
     * Appends the items without any notify call or diff, so this method itself does not tell the
     * RecyclerView about them.
     */
    fun setSubItems(newItems: ArrayList<T>?) {
        newItems notNull {
            items.addAll(this)
        }
    }

    /**
     * Inserts at position, shifting later items down; position must be within 0..items.size.
     */
    fun setItem(newItem: T, position: Int) {
        items.add(position, newItem)
        this.notifyItemInserted(position)
        recyclerView.scrollToPosition(position)
    }

    fun updateItem(newItem: T, position: Int) {
        items[position] = newItem
        this.notifyItemChanged(position)
    }

    fun removeItems() {
        items.clear()
        this.notifyDataSetChanged()
    }

    fun removeItem(item: T) {
        // The index is read before removal, because afterwards the item is no longer in the list;
        // only the first equal item is removed.
        val itemIndex = items.indexOf(item)
        items.remove(item)
        this.notifyItemRemoved(itemIndex)
    }

    /**
     * Returns the live list rather than a copy, so changes made through it skip the notify calls.
     */
    fun getAllItems(): ArrayList<T> {
        return items
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        items[position] notNull { holder.bindData(this) }
    }

    /**
     * Each id equals its position, so an item's id changes whenever items are inserted or removed
     * before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindData(data: T)
    }
}
