/*
 * Builds a clip card whose layout, binding class and pixel size are chosen once from variant in
 * init, then fills it from a Data item in bind(). Every variant is one third of the screen width
 * after a 12dp allowance. Variant 1 and the default are 14:9 tall, while variant 2 is 3:2 plus
 * 44dp. bind() switches on the same variant and casts binding to the class inflated in init, and
 * variant 2 hands its work to the bindFavorite extension.
 */
package app.ui.cards

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CardBaseBinding
import app.ui.binding.HeaderBaseBinding
import app.ui.binding.MaterialCardBaseBinding
import androidx.databinding.ViewDataBinding as BaseBinding
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.AppUtils
import unnamed.inflateBinding
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextSafe

/**
 * variant 1 uses card_friends_clip, 2 uses card_friends_favorite, and any other value uses card_user_clip.
 * bind() casts binding back to the same type, so these two switches must stay matched.
 */
class ClipItemView(context: Context, variant: Int) : BaseCardLayout(context, null) {
    
    val variant = variant
    /**
     * Held as the base binding type; the concrete binding class is fixed by the branch taken in
     * init.
     */
    val binding: BaseBinding
    
    init {
        when (variant) {
            1 -> {
                binding = inflateBinding<CardBaseBinding>(R.layout.card_friends_clip, true)
                // Multiplication runs before division, so the ratio is not truncated: a 1080px
                // screen at density 3 gives (1080 - 36) / 3 = 348px wide and 348 * 14 / 9 = 541px
                // tall.
                val width = (AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 12)) / 3
                val height = width * 14 / 9
                layoutParams = ConstraintLayout.LayoutParams(width, height)
            }
            
            2 -> {
                binding = inflateBinding<HeaderBaseBinding>(R.layout.card_friends_favorite, true)
                val width = (AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 12)) / 3
                // With the same 348px width this gives 348 * 3 / 2 = 522px plus 132px for 44dp, so
                // 654px.
                val height = width * 3 / 2 + AppUtils.dpToPxInt(context, 44)
                layoutParams = ConstraintLayout.LayoutParams(width, height)
            }
            
            else -> {
                binding = inflateBinding<MaterialCardBaseBinding>(R.layout.card_user_clip, true)
                val width = (AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 12)) / 3
                val height = width * 14 / 9
                layoutParams = ConstraintLayout.LayoutParams(width, height)
            }
        }
    }
    
    override fun bind(data: Data) {
        when (variant) {
            1 -> {
                (binding as CardBaseBinding).let {
                    val topImageView = it.avatarImage
                    val topLabelWidget = it.captionText
                    topImageView.loadImage(data.clip?.imageUrl)
                    topImageView.clipToOutline = true
                    // A null view count hides the caption instead of showing an empty label.
                    data.clip?.views?.let {
                        topLabelWidget.makeVisible()
                        topLabelWidget.setTextSafe(co.torvotro.cinema.utilities.formatCount(it))
                    } ?: topLabelWidget.makeGone()
                    it.coverImage.loadImage(data.clip?.user?.image, placeholder = R.drawable.rounded_bg_8)
                    // Falls back to the display name only when username is null.
                    it.subtitleText.setTextSafe(data.clip?.user?.username ?: data.clip?.user?.name)
                }
            }
            
            // This branch covers the else case of init: any variant other than 1 or 2 uses the
            // user-clip layout.
            !in 1..2 -> {
                (binding as MaterialCardBaseBinding).let {
                    it.thumbnail.loadImage(data.clip?.imageUrl)
                    it.thumbnail.clipToOutline = true
                    // The view count is shown here without the count formatting used by variant 1.
                    it.titleLabel.setTextSafe(data.clip?.views.toString())
                }
            }
            
            else -> {
                // A friend's favourite: the poster, then the friend's avatar and name below it.
                (binding as HeaderBaseBinding).bindFavorite(data)
            }
        }
    }
}

/** A friend's favourite card: the poster, then the friend's avatar and name below it. */
fun HeaderBaseBinding.bindFavorite(data: Data) {
    icon.loadImage(data.style?.image)
    icon.clipToOutline = true
    end.loadImage(data.favoritedBy?.image, R.drawable.rounded_bg_8)
    // Same fallback as the clip card: name is used only when username is null.
    start.setTextSafe(data.favoritedBy?.username ?: data.favoritedBy?.name)
}
