/*
 * Shows a screen made of Section rows. Each row's view type comes from its sectionType through
 * ViewParser.getSectionId, onCreateViewHolder turns that number into a section view class, and
 * SectionViewHolder binds the view. A partial rebind with a downloadProgress payload updates only
 * the download state of SectionCardView2 rows and skips the full bind. The nullable click listener
 * is read by each holder when a click happens.
 */
package co.torvotro.cinema.view.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.torvotro.cinema.model.data_models.response_models.Section

import sectiontypes.SectionTypeRegistry
import app.ui.cards.BannerSectionView
import app.ui.cards.CardSectionView
import app.ui.cards.AutoScrollCarousel as CarouselSectionView
import sectionviews.ExtraSectionView
import app.ui.cards.SectionItemView as GenericSectionView
import app.ui.cards.HorizontalCardsSection
import app.ui.cards.ImageGroups
import app.ui.cards.ProfileSectionView
import app.ui.cards.SectionCardView
import app.ui.cards.SectionCardView2
import app.ui.cards.SectionHeaderView
import app.ui.cards.SectionTitleView
import sectionviews.SimpleSectionView
import app.ui.cards.UserProfileView

class SectionsAdapter(
    val clickListener: ItemActionListener?
) : AbstractListAdapter(){

    companion object

    /** Shared by the section rows' inner lists. */
    val viewPool get() = dispatcher

    /** The rows, for SectionUpdateRunnable. */
    @JvmField
    val sections = items

    override fun getItemViewType(position: Int): Int {
        // Every item must be a Section, or this cast throws.
        val item = items[position] as Section
       return co.torvotro.cinema.utilities.ViewParser.getSectionId(item.sectionType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val sectionHolder = holder as SectionViewHolder
        // A downloadProgress payload on any other view type falls through to the full bind through
        // super.
        if (payloads.contains("downloadProgress")) {
            val customView = sectionHolder.container
             if (customView is SectionCardView2) {
                val sectionData = items[position] as Section
                val status = sectionData.postInfo?.downloadStatus
                val bgColor = sectionData.postInfo?.backgroundColor
                // A missing postInfo gives 0 percent, while status and color stay null.
                val percent = sectionData.postInfo?.downloadPercent ?: 0
                customView.updateDownloadState(percent, status,bgColor)
                return
            }
        }
        super.onBindViewHolder(sectionHolder, position, payloads)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Keys must match the values in ViewParser.sectionsMap; 8, 13 and unknown types fall
        // to else. Types 10 to 12 share one view class.
        val sectionView = when (viewType) {
            0 -> SectionHeaderView(context)
            2 -> CardSectionView(context)
            1 -> BannerSectionView(context)
            3 -> ExtraSectionView(context, null)
            4 -> ProfileSectionView(context)
            5 -> SimpleSectionView(context)
            6 -> ImageGroups(context, 0)
            7 -> UserProfileView(context)
            9 -> SectionCardView2(context)
            10, 11, 12 -> CarouselSectionView(context)
            14 -> SectionCardView(context, 0)
            // The extra arguments select a variant of the generic view, and types 18 and 19 pass
            // their own view type number.
            15 -> GenericSectionView(context, 2, 0.toByte())
            16 -> SectionTitleView(context)
            17 -> GenericSectionView(context, 0, 0.toByte())
            18 -> GenericSectionView(context, 18)
            19 -> GenericSectionView(context, 19)
            20 -> GenericSectionView(context, 3, 0.toByte())
            else -> HorizontalCardsSection(context)
        }
        // The holder keeps this adapter so it can reach clickListener and viewPool.
        return SectionViewHolder(this, sectionView)
    }
}
