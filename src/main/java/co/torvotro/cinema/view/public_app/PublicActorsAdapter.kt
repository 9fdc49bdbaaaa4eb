/*
 * Lists PublicCast items with one new CastCard view per row, created from the parent's context.
 * Each holder converts its item with toData and hands the result to the card's bind, so the card
 * never sees PublicCast directly.
 */
package co.torvotro.cinema.view.public_app

import android.view.ViewGroup

import co.torvotro.cinema.model.data_models.response_models.PublicCast
import co.torvotro.cinema.utilities.toData
import co.torvotro.cinema.view.adapters.BaseAdapter
import co.torvotro.cinema.view.cards.CastCard

class PublicActorsAdapter : BaseAdapter<PublicCast, PublicActorsAdapter.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = CastCard(parent.context)
    return ViewHolder(view)
  }

  inner class ViewHolder(val view: CastCard) : BaseViewHolder<PublicCast>(view) {
    override fun bindData(data: PublicCast) {
      view.bind(data.toData())
    }
  }
}
