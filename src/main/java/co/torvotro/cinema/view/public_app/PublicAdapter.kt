/*
 * Shows PublicData items as rows inflated from item_public, each with an image, title, genres and
 * length. A tapped row passes its bound item to the click callback given at construction.
 */
package co.torvotro.cinema.view.public_app

import android.view.ViewGroup

import co.torvotro.cinema.R
import app.ui.binding.InfoRowBinding2
import co.torvotro.cinema.model.data_models.response_models.PublicData
import co.torvotro.cinema.view.adapters.BaseAdapter

import unnamed.inflateBinding as inflateView
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class PublicAdapter(private val click: (PublicData) -> Unit) :
    BaseAdapter<PublicData, PublicAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.item_public, false))
    }

    inner class ViewHolder(val binding: InfoRowBinding2) :
        BaseViewHolder<PublicData>(binding.root) {

        override fun bindData(data: PublicData) {
            binding.apply {
                // Clips the image to its background's outline, so the image takes that shape.
                iconImage.setClipToOutline(true)
                // Shows place_holder_1 as the fallback image.
                iconImage.load(data.image, R.drawable.place_holder_1)
                tertiaryText.set(data.title)
                data.genres.let { primaryText.set(it) }
                secondaryText.set(data.length)
                // Set again on every bind, so a recycled row reports the item it now shows rather
                // than an earlier one.
                itemView.setOnClickListener {
                    click.invoke(data)
                }
            }
        }
    }
}
