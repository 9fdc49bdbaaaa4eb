/*
 * Turns a tap on a section into a BaseClick for the sections adapter's listener, with clickType
 * choosing the label and payload that are sent. Most cases start from section.toBaseClick() and
 * set a label, while the comments and community cases build a fresh BaseClick carrying only
 * postInfo. Every case reports the holder's adapter position at tap time, and nothing is sent when
 * the adapter has no listener.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.utilities.toBaseClick

import android.view.View
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section

class SectionClickListener(
    private val section: Section,
    private val handler: SectionsAdapter,
    private val holder: SectionViewHolder,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Holds the same state as the primary constructor, with the section and adapter arguments
     * given in the other order.
     */
    constructor(
        handler: SectionsAdapter,
        section: Section,
        holder: SectionViewHolder,
        clickType: Int
    ) : this(section, handler, holder, clickType)

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val baseClick = section.toBaseClick()
                // The copy swaps in the linker's id, which becomes 0 when the section has no
                // linker.
                val seeMoreClick = baseClick.copy(
                    id = section.linker?.id ?: 0, clickType = "seeMore"
                )
                handler.clickListener?.onItemAction(holder.adapterPosition, seeMoreClick)
            }
            // Values 1 to 3 differ only in label: 1 marks the click as an episode, while 2 and 3
            // send toBaseClick() unchanged.
            1 -> handler.clickListener?.onItemAction(
                holder.adapterPosition,
                section.toBaseClick().apply {
                    this.clickType = "episode"
                }
            )
            2 -> handler.clickListener?.onItemAction(
                holder.adapterPosition,
                section.toBaseClick()
            )
            3 -> handler.clickListener?.onItemAction(
                holder.adapterPosition,
                section.toBaseClick()
            )
            // Only postInfo and the label are set here, so every other BaseClick field keeps its
            // constructor default.
            4 -> handler.clickListener?.onItemAction(
                holder.adapterPosition,
                BaseClick(
                    postInfo = section.postInfo,
                    clickType = "comments"
                )
            )
            5 -> handler.clickListener?.onItemAction(
                holder.adapterPosition,
                BaseClick(
                    postInfo = section.postInfo,
                    clickType = "community"
                )
            )
            6 -> {
                val click = section.toBaseClick()
                click.clickType = "editProfile"
                handler.clickListener?.onItemAction(
                    holder.adapterPosition, click
                )
            }
            // Follow and unfollow set the click's user following flag to the state the tap
            // requests before dispatch; the flag is left alone when the click has no user.
            7 -> {
                section.toBaseClick().let { click ->
                    click.apply {
                        clickType = "FOLLOW_CLICK"
                        user?.isFollowingHim = true
                    }
                    handler.clickListener?.onItemAction(
                        holder.adapterPosition, click
                    )
                }
            }
            8 -> {
                section.toBaseClick().let { click ->
                    click.apply {
                        clickType = "UNFOLLOW_CLICK"
                        user?.isFollowingHim = false
                    }
                    handler.clickListener?.onItemAction(
                        holder.adapterPosition, click
                    )
                }
            }
            else -> {
                // Every clickType above 8 or below 0 lands here as a request for more social media
                // accounts.
                val click = section.toBaseClick()
                click.clickType = "moreSocialMediaAccounts"
                handler.clickListener?.onItemAction(
                    holder.adapterPosition, click
                )
            }

        }

    }

}
