/*
 * Generic in T, so each adapter hands its listener its own item type without casts.
 */
package co.torvotro.cinema.view.adapters

/**
 * Receives a row action with the row's position and its typed item.
 */
interface OnItemActionListener<T> {
    fun onItemAction(position: Int, data: T)
}
