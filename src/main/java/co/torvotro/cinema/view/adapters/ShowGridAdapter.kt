/*
 * Feeds an AdapterView with one poster card per show. Each getView call builds an outlined card
 * holding a center-cropped poster image. Tapping the image passes that show to onShowClick.
 */
package co.torvotro.cinema.view.adapters

import unnamed.loadImage

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView as ShowCardView
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Show
import co.torvotro.cinema.utilities.AppUtils

class ShowGridAdapter(
    private val shows: ArrayList<Show>,
    val onShowClick: (Show) -> Unit,
) : BaseAdapter() {

    override fun getCount(): Int = shows.size

    override fun getItem(position: Int): Any = shows[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The parent must be non-null, since the !! throws otherwise.
        val context = parent?.context!!
        val card = ShowCardView(context, null).apply {
            strokeWidth = AppUtils.dpToPx(context, 1)
            strokeColor = ContextCompat.getColor(context, R.color.white12)
            // Width and height both come from dpToPx with 60, so every card is square.
            layoutParams = FrameLayout.LayoutParams(
                AppUtils.dpToPx(context, 60),
                AppUtils.dpToPx(context, 60),
            )
        }

        val show = shows[position]
        card.addView(ImageView(card.context).apply {
            loadImage(show.posterUrl)
            // -1 is MATCH_PARENT in both directions, so the image fills the card.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The listener is on the image, and the image covers the whole card, so a tap anywhere
            // on the card reaches onShowClick.
            setOnClickListener { onShowClick(show) }
        })
        return card
    }
}
