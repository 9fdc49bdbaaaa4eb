/*
 * Renders a section's Data items with a card view chosen per item. getItemViewType maps each
 * cardType to a number through ViewParser.getCardId, and onCreateViewHolder maps that number to a
 * view class and constructor argument. Every view goes into a ShowViewHolder with this adapter and
 * 1, so filling the card is left to ShowViewHolder. A number added to cardsMap without a branch
 * here silently gets the default poster card.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ShowViewHolder
import app.ui.CacheTables
import app.ui.cards.BannerItemView
import app.ui.cards.PosterCardView as BasicCardView
import app.ui.cards.CardItemView
import app.ui.cards.ClipItemView
import app.ui.cards.CollectionCardView
import app.ui.cards.ContentCardView
import app.ui.cards.ContentLayout
import app.ui.cards.CustomListItemView
import app.ui.cards.FeedItemView
import app.ui.cards.MediaCardView
import app.ui.cards.MediaItemView
import app.ui.cards.MovieItemView
import app.ui.cards.MovieItemView2
import app.ui.cards.MovieItemView3
import app.ui.cards.PosterCardView
import app.ui.cards.PosterCollageView
import app.ui.cards.SectionCardView
import app.ui.cards.ShowIconChip
import app.ui.cards.WatchPartyCardView
import co.torvotro.cinema.model.data_models.response_models.Data

class SectionItemAdapter(@JvmField val listener: ItemActionListener) : AbstractListAdapter() {

    /**
     * The cast throws if items holds anything but Data. A null cardType is looked up under the
     * empty key, and a type missing from ViewParser.cardsMap becomes 20.
     */
    override fun getItemViewType(position: Int): Int {
        return co.torvotro.cinema.utilities.ViewParser.getCardId((items[position] as Data).cardType ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The numbers here must match the values stored in ViewParser.cardsMap. Several types reuse one view
        // class with a different constructor argument, such as 25 and 30 for MovieItemView.
        val view = when (viewType) {
            // BasicCardView is an import alias of PosterCardView, so 6 builds the same view as 20,
            // 34 and any unmatched number.
            6 -> BasicCardView(context, 0)
            20 -> PosterCardView(context, 0)
            21 -> CollectionCardView(context)
            22 -> BannerItemView(context, 1)
            23 -> ContentCardView(context, 0)
            24 -> PosterCollageView(context)
            25 -> MovieItemView(context, 0)
            26 -> MovieItemView2(context)
            27 -> MovieItemView3(context, 0)
            28 -> SectionCardView(context, 0)
            // CardItemView takes 2 here and 0 for 33, so the two types share a class but differ in
            // argument.
            29 -> CardItemView(context, 2)
            30 -> MovieItemView(context, 1)
            31 -> FeedItemView(context, 0)
            32 -> ShowIconChip(context)
            33 -> CardItemView(context, 0)
            34 -> PosterCardView(context, 0)
            35 -> MediaCardView(context, 0)
            36 -> ContentCardView(context)
            // ContentLayout is the only view built with an explicit null second argument.
            37 -> ContentLayout(context, null)
            38 -> MediaItemView(context, 1)
            39 -> PosterCardView(context, 2)
            40 -> MediaCardView(context, 1)
            // Types 41, 46 and 47 all use ClipItemView, separated only by arguments 0, 1 and 2.
            41 -> ClipItemView(context, 0)
            42 -> BannerItemView(context, 0)
            43 -> WatchPartyCardView(context, 0)
            44 -> CustomListItemView(context)
            45 -> MediaItemView(context, 0)
            46 -> ClipItemView(context, 1)
            47 -> ClipItemView(context, 2)
            else -> PosterCardView(context, 0)
        }
        return ShowViewHolder(this, view, 1)
    }

}
