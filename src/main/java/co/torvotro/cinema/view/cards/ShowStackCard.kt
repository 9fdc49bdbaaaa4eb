/*
 * Shows a show's poster in a 60×60dp card with a 1dp white stroke. The size is set as FrameLayout
 * params in init, and bind adds the poster view and routes its taps to the caller.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Show
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx

import com.google.android.material.card.MaterialCardView

import unnamed.loadImage as load

class ShowStackCard(
    context: Context, attributeSet: AttributeSet? = null
) : MaterialCardView(context, attributeSet) {

    init {
        strokeWidth = context.dpToPx(1)
        strokeColor = context.color(R.color.white)
        layoutParams = FrameLayout.LayoutParams(
            context.dpToPx(60), context.dpToPx(60)
        )
    }

    fun bind(
        data: Show, click: (Show) -> Unit
    ) {
        // Each bind creates a new ImageView that fills the card, crops the poster with CENTER_CROP
        // and hands the bound Show to click when tapped.
        val coverImage = ImageView(context).apply {
            load(data.posterUrl)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener {
                click.invoke(data)
            }
        }

        addView(coverImage)
    }
}
