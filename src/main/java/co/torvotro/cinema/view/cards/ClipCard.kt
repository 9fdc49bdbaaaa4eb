/*
 * Inflates a card layout that shows a clip thumbnail with its view count. The constructor sizes
 * the card as one of three columns across the screen, and bind fills the binding's views from the
 * data's clip.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import co.torvotro.cinema.R
import app.ui.binding.MaterialCardBinding as CardUserClipBinding
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.screenWidth
import unnamed.inflateBinding as inflateView
import unnamed.loadImage as load
import unnamed.setTextSafe as set

class ClipCard(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet) {

    private val binding = inflateView(R.layout.card_user_clip) as CardUserClipBinding

    init {

        // This uses integer math: if screenWidth() returns 1080 and dpToPx(12) returns 36, the
        // width is (1080 - 36) / 3 = 348 and the height is 348 * 14 / 9 = 541 after truncation.
        val width = (context.screenWidth() - context.dpToPx(12)) / 3
        val height = width * 14 / 9
        layoutParams = ConstraintLayout.LayoutParams(width, height)
    }

    override fun bind(data: Data) {

        val clip = data.clip
        binding.thumbnail.load(clip?.imageUrl)
        binding.thumbnail.clipToOutline = true
        binding.titleLabel.set(clip?.views.toString())


    }
}
