/*
 * Feeds DiffUtil two lists compared by equals alone. Since identity and contents use the same
 * test, an edited item shows as removed and inserted, not as changed.
 */
package co.torvotro.cinema.utilities

import androidx.recyclerview.widget.DiffUtil

/** Diff of two item lists whose items compare by equals. */
class BaseDiffUtilCallback<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
}
