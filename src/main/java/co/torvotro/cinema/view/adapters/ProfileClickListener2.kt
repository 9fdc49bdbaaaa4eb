/*
 * Routes taps on a profile section: depending on clickType it either forwards a profile-typed
 * BaseClick to the sections adapter's listener or hands the section to the holder's follower,
 * following or clips handler.
 */
package co.torvotro.cinema.view.adapters

import co.torvotro.cinema.utilities.toBaseClick

import android.view.View
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.UserSession

class ProfileClickListener2(private val holder: SectionViewHolder, val section: Section, private val clickType: Int) :
    View.OnClickListener {

    /**
     * Defaults clickType to 0, the case that forwards only for the signed-in user's own section.
     */
    constructor(section: Section, holder: SectionViewHolder) : this(holder, section, 0)

    override fun onClick(v: View?) {
        when (clickType) {
            // Only forwards the click when the section belongs to the signed-in user.
            0 -> {
                if (section.user?.id == UserSession.currentUser()?.id) {
                    val click = section.toBaseClick()
                    click.clickType = "profiles click type"
                    holder.sectionsAdapter.clickListener?.onItemAction(
                        holder.adapterPosition,
                        click
                    )
                }
            }
            1, 2 -> holder.onFollowersClick(section)
            3, 4 -> holder.onFollowingClick(
                section
            )
            5, 6 -> holder.onClipsClick(section)
            else -> {
                // Any other clickType forwards the same profile click as case 0, but without the
                // ownership check.
                val click = section.toBaseClick()
                click.clickType = "profiles click type"
                holder.sectionsAdapter.clickListener?.onItemAction(
                    holder.adapterPosition,
                    click
                )
            }
        }
    }

}
