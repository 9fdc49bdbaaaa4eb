/*
 * Binds one row for either a clip list or a followers list. The constructor picks the layout
 * binding from the adapter's type, and bind picks its path from that type again. Clip rows show
 * the view count only for approved clips, load the thumbnail, and send content taps to a
 * ClickDispatcher with code 5. Follower rows show name, bio and image, and style the follow button
 * from isFollowingHim. Button taps go to a ClickDispatcher with code 9 and row taps to a
 * TaggedClickListener with 28, each built with the adapter and item.
 */
package co.torvotro.cinema.view.adapters

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding as BindingBase
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.MaterialCardBaseBinding
import app.ui.binding.TextCardBaseBinding
import C2.ClickDispatcher
import E2.TaggedClickListener
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.FollowersAndFollowingInfo
import co.torvotro.cinema.utilities.UserSession
import com.bumptech.glide.Glide
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextSafe

class ClipRowViewHolder : BindableViewHolder {
    val adapter: AbstractListAdapter
    val view: View
    val binding: BindingBase

    /**
     * The adapter's type fixes the binding: ClipAdapter rows use material_card_base,
     * ListAdapter (followers) rows use text_card_base.
     */
    constructor(adapter: ClipAdapter, itemView: View) : super(itemView) {
        this.adapter = adapter
        view = itemView
        // The !! throws if the inflated view has no data binding attached.
        binding = DataBindingUtil.bind<MaterialCardBaseBinding>(itemView)!!
    }

    constructor(adapter: ListAdapter, itemView: View) : super(itemView) {
        this.adapter = adapter
        view = itemView
        binding = DataBindingUtil.bind<TextCardBaseBinding>(itemView)!!
    }

    override fun bind(item: Any) {
        when (adapter) {
            is ClipAdapter -> {
                (item as Clip).let {
                    (binding as MaterialCardBaseBinding).let {
                        if (item.status=="APPROVED"){
                            it.titleLabel.makeVisible()
                            // A null views count leaves the label with whatever text an earlier
                            // bind of this reused holder set.
                            item.views?.toInt()?.let { views-> it.titleLabel.setTextSafe(views.toString()) }
                        }else{
                            it.titleLabel.makeGone()
                        }
                        it.thumbnail.loadImage(item.imageUrl, R.drawable.gradient_rectangle)
                        // Listeners are set again on every bind because a recycled holder must
                        // report the item it now shows.
                        it.contentLayout.setOnClickListener(ClickDispatcher(adapter, item, this, 5))
                    }
                }
            }

            else -> {
                (item as FollowersAndFollowingInfo).let {
                    (binding as TextCardBaseBinding).let {
                        it.secondaryLabel.text = item.name
                        it.primaryLabel.text = item.bio
                        Glide.with(it.root).load(item.image).placeholder(R.drawable.profile_placeholder).into(it.image)
                        it.actionButton.let { button ->
                            if (item.id == UserSession.getUser()?.id) button.visibility = View.GONE else {
                                button.visibility = View.VISIBLE
                                // A null isFollowingHim falls to the Follow style.
                                if (item.isFollowingHim == true) {
                                    button.text = button.context.getString(R.string.following)
                                    button.setBackgroundColor(ColorCompat.getColor(it.root.context, R.color.colorTransparent))
                                } else {
                                    button.text = button.context.getString(R.string.follow)
                                    button.setBackgroundColor(ColorCompat.getColor(it.root.context, R.color.colorPrimary))
                                }
                            }
                        }
                        it.actionButton.setOnClickListener(ClickDispatcher(adapter, item, this, 9))
                        it.root.setOnClickListener(TaggedClickListener(28, adapter, item))
                    }
                }
            }
        }
    }
}
