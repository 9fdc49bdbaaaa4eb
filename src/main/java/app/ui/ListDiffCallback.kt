/*
 * Feeds DiffUtil two snapshots of a list and compares their entries with equals. Each constructor
 * fills one pair of fields. Every method checks whether the generic pair was set and otherwise
 * reads the ArrayList pair, which starts out empty.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback : DiffUtil.Callback {

    private var oldList: ArrayList<*> = ArrayList<Any?>()
    private var newList: ArrayList<*> = ArrayList<Any?>()
    private var oldListGeneric: List<*>? = null
    private var newListGeneric: List<*>? = null

    constructor(oldList: ArrayList<*>, newList: ArrayList<*>) : super() {
        this.oldList = oldList
        this.newList = newList
    }

    constructor(oldList: List<*>, newList: List<*>) : super() {
        this.oldListGeneric = oldList
        this.newListGeneric = newList
    }

    override fun getNewListSize(): Int {
        return if (oldListGeneric != null) newListGeneric!!.size else newList.size
    }

    override fun getOldListSize(): Int {
        return if (oldListGeneric != null) oldListGeneric!!.size else oldList.size
    }

    /**
     * Identity and contents use the same equals test, so an entry whose equals changes shows up as
     * a removal plus an insertion rather than as an in-place change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldListGeneric != null && newListGeneric != null) {
            oldListGeneric!![oldItemPosition] == newListGeneric!![newItemPosition]
        } else {
            newList[newItemPosition] == oldList[oldItemPosition]
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (oldListGeneric != null && newListGeneric != null) {
            oldListGeneric!![oldItemPosition] == newListGeneric!![newItemPosition]
        } else {
            newList[newItemPosition] == oldList[oldItemPosition]
        }
    }
}
