/*
 * Binds Clip items into user clip cards in a grid. Each card loads the clip image with a
 * placeholder and shows a view count only when the clip is approved. A tapped card is sent to
 * ClipsGridListAdapterInteractionListener as a copy that carries the tapped position.
 */
package co.torvotro.cinema.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.CardUserClipBinding
import co.torvotro.cinema.model.data_models.response_models.Clip

import unnamed.makeGone as gone
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class ClipsGirdListAdapter(
    private val listener: ClipsGridListAdapterInteractionListener,
) : BaseAdapter<Clip, ClipsGirdListAdapter.UserClipsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserClipsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return UserClipsViewHolder(inflater.inflate(R.layout.card_user_clip, parent, false))
    }

    inner class UserClipsViewHolder(val view: View) : BaseViewHolder<Clip>(view) {
        val binding = CardUserClipBinding.bind(view)
        override fun bindData(data: Clip) {
            bindUserClips(data, this)
        }
    }

    private fun bindUserClips(
        data: Clip,
        holder: UserClipsViewHolder
    ) {
        with(holder.binding) {
            // This is an exact, case-sensitive match, and any other status hides the count.
            if (data.status == "APPROVED") {
                textClipsViewCount.visible()
                // When views is null the text is left unset, so a recycled card keeps its earlier
                // text.
                data.views?.let { textClipsViewCount.set(it.toString()) }
            } else {
                textClipsViewCount.gone()
            }
            imageUserClip.load(data.imageUrl,
                R.drawable.place_holder_1)
            userClipContainer.setOnClickListener {
                // The position is read when the tap happens. The copy leaves the bound item itself
                // unchanged.
                listener.onClickClip(data.copy(positionInList = holder.adapterPosition))
            }
        }
    }


}
