/*
 * Forwards each BaseClick it is invoked with to the adapter's click listener, along with the
 * holder's current adapter position; when no listener is set, the click is dropped.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.model.data_models.response_models.BaseClick

class ClickCallback(
    private val handler: SectionsAdapter,
    private val holder: SectionViewHolder,
    private val clickType: Int
) : (BaseClick) -> Unit {

    override fun invoke(click: BaseClick) {
        when (clickType) {
            0 ->
                handler.clickListener?.onItemAction(holder.adapterPosition, click)
            else ->
                handler.clickListener?.onItemAction(holder.adapterPosition, click)
        }

    }

}
