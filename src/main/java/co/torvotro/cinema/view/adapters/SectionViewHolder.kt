package co.torvotro.cinema.view.adapters

import android.view.ViewGroup

import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.EnumPrivacySettingsStatus
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.toBaseClick

import app.ui.cards.BaseSectionView
import app.ui.cards.CardSectionView
import app.ui.cards.AutoScrollCarousel as CarouselSectionView
import app.ui.cards.HorizontalCardsSection
import app.ui.cards.ImageGroups
import app.ui.cards.ProfileSectionView
import app.ui.cards.SectionCardView
import app.ui.cards.SectionCardView2
import app.ui.cards.SectionTitleView
import app.ui.cards.UserProfileView

/**
 * ViewHolder for all section views.
 */
class SectionViewHolder(val sectionsAdapter: SectionsAdapter, val container: ViewGroup) : BindableViewHolder(container) {
    /**
     * Binds one Section to the custom view this holder wraps; data must be a Section or the cast
     * throws ClassCastException.
     */
    override fun bind(data: Any) {
        val model = data as Section
        val clickListener = sectionsAdapter.clickListener
        val poolPlus = sectionsAdapter.viewPool
        val view = container
        // Order matters: BaseSectionView subtypes take the first branch and return, so
        // CarouselSectionView and HorizontalCardsSection are reached only when the view is not a
        // BaseSectionView.
        when (view) {
            is BaseSectionView -> {
                // Listeners are set on every bind because holders are reused; each bind replaces
                // the previous section's handlers.
                when (view) {
                    is SectionTitleView -> {
                        view.setOnFilterButtonClick {
                            // adapterPosition is read when the click happens, not at bind time, so
                            // it reflects the row's current position.
                            sectionsAdapter.clickListener?.onItemAction(adapterPosition, model.toBaseClick())
                        }
                    }

                    is SectionCardView -> {
                        // An episode row plays its episode; its icons start a watch party on it
                        // and download it.
                        itemView.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 1))
                        view.setOnSeeReportClick(EpisodeMenuAction(sectionsAdapter, model, this, 1)::invoke)
                        view.setOnDownloadReportClick(EpisodeMenuAction(sectionsAdapter, model, this, 0)::invoke)
                    }

                    is SectionCardView2 -> {
                        // The view builds its own BaseClick here, so this callback forwards that
                        // click rather than model.toBaseClick().
                        view.setOnThreeDotsClickListener(
                            ClickCallback(sectionsAdapter, this@SectionViewHolder, 0),
                            model
                        )
                    }

                    is ProfileSectionView -> {
                        // The title page's comments section.
                        itemView.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 4))
                    }

                    is CardSectionView -> {
                        // The title page's community section.
                        itemView.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 5))
                    }

                    is UserProfileView -> {
                        // profile buttons clicks
                        view.editProfileBtn.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 6))
                        view.followBtn.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 7))
                        view.unfollowBtn.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 8))
                        view.moreSocialMediaAccountsBtn.setOnClickListener(SectionClickListener(model, sectionsAdapter, this, 9))
                        // Label and count share one handler, so tapping either gives the same
                        // click.
                        view.followersLabel.setOnClickListener { onFollowersClick(model) }

                        view.followersCountLabel.setOnClickListener { onFollowersClick(model) }
                        view.followingLabel.setOnClickListener { onFollowingClick(model) }
                        view.followingCountLabel.setOnClickListener { onFollowingClick(model) }
                        view.clipsLabel.setOnClickListener { onClipsClick(model) }
                        view.clipsCount.setOnClickListener { onClipsClick(model) }
                        view.profilesBtn.setOnClickListener(ProfileClickListener2(this, model, 0))
                        // avatarImage is nullable, so with no avatar view no listener is set.
                        view.avatarImage?.setOnClickListener {
                            sectionsAdapter.clickListener?.onItemAction(adapterPosition, model.toBaseClick())
                        }
                    }
                    is ImageGroups -> {
                        view.setOnClickListener {
                            sectionsAdapter.clickListener?.onItemAction(adapterPosition, model.toBaseClick())
                        }
                    }

                    else -> {
                        itemView.setOnClickListener {
                            sectionsAdapter.clickListener?.onItemAction(adapterPosition, model.toBaseClick())
                        }
                    }
                }
                // Listeners are set before bind, so the view's bind runs with them already in
                // place.
                view.bind(model)
                return
            }
            is CarouselSectionView -> {
                // The adapter's listener and shared view pool go to the carousel so its inner rows
                // report clicks and reuse views.
                view.bind(model, clickListener, poolPlus)
                itemView.setOnClickListener {
                    sectionsAdapter.clickListener?.onItemAction(adapterPosition, model.toBaseClick())
                }
            }
            is HorizontalCardsSection -> {
                view.setOnTaggedItemClickListener(
                    { click: BaseClick -> sectionsAdapter.clickListener?.onItemAction(adapterPosition, click) },
                    model
                )
                view.bind(model, clickListener, poolPlus)
            }
        }
    }

    fun onClipsClick(section: Section) {
        val baseClick = section.toBaseClick()
        // Two null ids compare equal, so with no signed-in user and a section without a user this
        // counts as the user's own clips.
        if (UserSession.currentUser()?.id == section.user?.id) baseClick.clickType = "SELF_USER_CLIPS"
        else baseClick.clickType = "OTHER_USER_CLIPS"
        sectionsAdapter.clickListener?.onItemAction(adapterPosition, baseClick)
    }

    /**
     * Marks the click as FOLLOWERS_CLICK and sets clickability from the followers privacy setting
     * before forwarding.
     */
    fun onFollowersClick(section: Section) {
        val baseClick = section.toBaseClick()
        val type = EnumPrivacySettingsStatus.Companion.type(section.user?.followersPrivacy)
        baseClick.clickType = "FOLLOWERS_CLICK"

        // Only PRIVATE plus a viewer other than the section's user blocks the click; every other
        // status is clickable.
        if (type == EnumPrivacySettingsStatus.PRIVATE) {
            if (UserSession.currentUser()?.id != section.user?.id) {
                baseClick.isClickable = false
                // This also changes the whole row container's clickable state, not just the click
                // object, and it stays until a later click resets it.
                container.isClickable = false
            } else {
                baseClick.isClickable = true
                container.isClickable = true
            }
        } else {
            baseClick.isClickable = true
            container.isClickable = true
        }

        // The click is forwarded even when not clickable; the listener must check isClickable.
        sectionsAdapter.clickListener?.onItemAction(adapterPosition, baseClick)
    }

    /**
     * Same rules as onFollowersClick, but uses followingPrivacy and FOLLOWING_CLICK.
     */
    fun onFollowingClick(section: Section) {
        val baseClick = section.toBaseClick()
        val type = EnumPrivacySettingsStatus.Companion.type(section.user?.followingPrivacy)
        baseClick.clickType = "FOLLOWING_CLICK"

        if (type == EnumPrivacySettingsStatus.PRIVATE) {
            if (UserSession.currentUser()?.id != section.user?.id) {
                baseClick.isClickable = false
                container.isClickable = false
            } else {
                baseClick.isClickable = true
                container.isClickable = true
            }
        } else {
            baseClick.isClickable = true
            container.isClickable = true

        }
        sectionsAdapter.clickListener?.onItemAction(adapterPosition, baseClick)
    }
}
