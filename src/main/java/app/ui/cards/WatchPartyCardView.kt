/*
 * Builds a watch-party poster card in code. The constructor sizes the poster from the screen width
 * and places a live pill and a member count on its top corners. It adds a dark bottom bar holding
 * the host avatar and name, and connects everything to the poster once. bind forwards to
 * bindWatchParty, which loads the poster, hides or shows the overlays depending on whether party
 * data exists, and fills in the member count and host name. Constraints are set only in the
 * constructor, but visibility is reset on every bind, so a reused card shows no overlays left over
 * from earlier data.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyPublicCardInfo
import co.torvotro.cinema.utilities.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import unnamed.setTextSafe

/**
 * Card showing a watch party: poster, live indicator, member count and host.
 */
class WatchPartyCardView(
    context: Context,
    viewType: Int
) : BaseCardLayout(context, null) {

    val poster: ImageView = ImageView(context)
    val infoRow: LinearLayout = LinearLayout(context)
    /**
     * Added to infoRow rather than to this layout, so it gets no generated id and takes no part in
     * the constraint set.
     */
    val liveDot: View = View(context)
    val membersText: TextView = TextView(context)
    val divider: View = View(context)
    val hostAvatar: ImageView = ImageView(context)
    val hostName: TextView = TextView(context)

    init {
        val constraintWatchParty = ConstraintSet()
        // The screen width minus 64 dp is split three ways. For a 1080 px screen where 64 dp is
        // 192 px, each card is (1080 - 192) / 3 = 296 px wide and, at the 1.5 ratio, 444 px tall.
        val cardWidth = (AppUtils.getScreenWidth(context) - AppUtils.dpToPxInt(context, 64)) / 3
        val cardHeight = (cardWidth * 1.5).toInt()
        val typefaceExtraBold = FontLoader.getFont(context, R.font.sf_pro_rounded_extra_bold)

        poster.id = View.generateViewId()
        infoRow.id = View.generateViewId()
        membersText.id = View.generateViewId()
        divider.id = View.generateViewId()
        hostAvatar.id = View.generateViewId()
        hostName.id = View.generateViewId()

        addView(poster)
        // The divider is added before the overlays that sit on it. Children draw in the order they
        // were added, so the avatar and name appear above the dark bar, and everything appears
        // above the poster.
        addView(divider)
        addView(infoRow)
        addView(membersText)
        addView(hostAvatar)
        addView(hostName)

        val padding = AppUtils.dpToPxInt(context, 8)
        setPadding(padding, padding, padding, padding)

        poster.setBackgroundResource(R.drawable.vaults_home_bg)
        ViewUtils.configureImageView(poster, ImageView.ScaleType.CENTER_CROP, true).width = cardWidth
        poster.layoutParams.height = cardHeight

        // Info row: live dot + label
        infoRow.orientation = LinearLayout.HORIZONTAL
        infoRow.setBackgroundResource(R.drawable.pill_red_wash_bg)
        infoRow.setPadding(
            AppUtils.dpToPxInt(context, 6),
            AppUtils.dpToPxInt(context, 2),
            AppUtils.dpToPxInt(context, 6),
            AppUtils.dpToPxInt(context, 2)
        )
        infoRow.gravity = Gravity.CENTER_VERTICAL
        // With baseline alignment off, the dot and the label are placed by their CENTER_VERTICAL
        // gravity rather than by a text baseline.
        infoRow.isBaselineAligned = false

        // Live dot
        liveDot.setBackgroundResource(R.drawable.circle_white_bg)
        val dotSize = AppUtils.dpToPxInt(context, 6)
        val dotParams = LinearLayout.LayoutParams(dotSize, dotSize).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginEnd = AppUtils.dpToPxInt(context, 4)
        }
        infoRow.addView(liveDot, dotParams)

        // Live text
        val liveText = TextView(context)
        // This label is created locally and never stored, so its text is set only here and bind
        // never changes it.
        liveText.setTextSafe(context.getString(R.string.feed_live))
        liveText.setTextColor(ColorCompat.getColor(context, R.color.white))
        liveText.textSize = 10f
        liveText.setTypeface(typefaceExtraBold, Typeface.BOLD)
        liveText.maxLines = 1
        liveText.includeFontPadding = false
        val liveTextParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER_VERTICAL }
        infoRow.addView(liveText, liveTextParams)

        // Member count text
        membersText.setBackgroundResource(R.drawable.members_pill_bg)
        membersText.setPadding(
            AppUtils.dpToPxInt(context, 6),
            AppUtils.dpToPxInt(context, 2),
            AppUtils.dpToPxInt(context, 6),
            AppUtils.dpToPxInt(context, 2)
        )
        membersText.setTextColor(ColorCompat.getColor(context, R.color.white))
        membersText.textSize = 10f
        membersText.setTypeface(typefaceExtraBold, Typeface.BOLD)
        membersText.maxLines = 1

        // Divider
        divider.setBackgroundResource(R.drawable.dark_matte_bg)
        // Width 0, with start and end tied to the poster below, makes the bar span the poster's
        // full width. Its height stays fixed at 48 dp.
        divider.layoutParams.width = 0
        divider.layoutParams.height = AppUtils.dpToPxInt(context, 48)

        // Host avatar
        hostAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        hostAvatar.setBackgroundResource(R.drawable.nav_icon_bg)
        hostAvatar.clipToOutline = true
        val avatarSize = AppUtils.dpToPxInt(context, 20)
        hostAvatar.layoutParams.width = avatarSize
        hostAvatar.layoutParams.height = avatarSize

        // Host name
        hostName.setTextColor(ColorCompat.getColor(context, R.color.white))
        hostName.textSize = 11f
        hostName.maxLines = 1
        hostName.ellipsize = TextUtils.TruncateAt.END
        hostName.setTypeface(typefaceExtraBold, Typeface.BOLD)

        // Constraints
        constraintWatchParty.clone(this)

        // Poster: pinned to the parent on all sides
        constraintWatchParty.connect(
            ViewUtils.applyConstraint(poster, constraintWatchParty, 6, 0, 6), 7, 0, 7
        )
        // clone reads the sizes assigned above from the children, so those sizes must be set
        // before cloning. The value applyConstraint returns is used as the poster id for the
        // opposite side, which pins the poster to the parent (0) on start/end (6/7) and top/bottom
        // (3/4).
        constraintWatchParty.connect(
            ViewUtils.applyConstraint(poster, constraintWatchParty, 3, 0, 3), 4, 0, 4
        )

        // Info row: top start of poster
        constraintWatchParty.connect(
            infoRow.id, 6, poster.id, 6,
            AppUtils.dpToPxInt(context, 6)
        )
        constraintWatchParty.connect(
            infoRow.id, 3, poster.id, 3,
            AppUtils.dpToPxInt(context, 6)
        )

        // Members text: top end of poster
        constraintWatchParty.connect(
            membersText.id, 7, poster.id, 7,
            AppUtils.dpToPxInt(context, 6)
        )
        constraintWatchParty.connect(
            membersText.id, 3, poster.id, 3,
            AppUtils.dpToPxInt(context, 6)
        )

        // Divider: full width bottom
        constraintWatchParty.connect(divider.id, 6, poster.id, 6)
        constraintWatchParty.connect(divider.id, 7, poster.id, 7)
        // Only the bottom is tied, so the 48 dp bar sits on the poster's lower edge.
        constraintWatchParty.connect(divider.id, 4, poster.id, 4)

        // Host avatar: bottom left
        constraintWatchParty.connect(
            hostAvatar.id, 6, poster.id, 6,
            AppUtils.dpToPxInt(context, 6)
        )
        // The 20 dp avatar sits 6 dp above the poster bottom, within the 48 dp bar.
        constraintWatchParty.connect(
            hostAvatar.id, 4, poster.id, 4,
            AppUtils.dpToPxInt(context, 6)
        )

        // Host name: right of avatar
        constraintWatchParty.connect(
            hostName.id, 6, hostAvatar.id, 7,
            AppUtils.dpToPxInt(context, 4)
        )
        constraintWatchParty.connect(
            hostName.id, 7, poster.id, 7,
            AppUtils.dpToPxInt(context, 6)
        )
        constraintWatchParty.connect(hostName.id, 3, hostAvatar.id, 3)
        constraintWatchParty.connect(hostName.id, 4, hostAvatar.id, 4)
        // Width 0 in the set means match constraint. The name fills the space from 4 dp after the
        // avatar to 6 dp before the poster's end and ellipsizes beyond that. Its top and bottom
        // ties center it vertically on the avatar.
        constraintWatchParty.getConstraint(hostName.id).layout.mWidth = 0

        // Applied once here. bindWatchParty changes only visibility and content, never the
        // constraints.
        setConstraintSet(constraintWatchParty)
    }

    override fun bind(data: Data) {
        // Only the watchParty field of the Data is read.
        bindWatchParty(data.watchParty)
    }

    fun bindWatchParty(watchParty: WatchPartyPublicCardInfo?) {
        // The poster load runs before the null check. Without a party or show the call receives a
        // null URL together with the placeholder resource.
        poster.loadImage(watchParty?.show?.posterUrl, R.drawable.loading_placeholder)

        if (watchParty == null) {
            infoRow.makeGone()
            membersText.makeGone()
            divider.makeGone()
            hostAvatar.makeGone()
            hostName.makeGone()
            // Returning early leaves every overlay hidden. The overlays are made visible again
            // below, so the same view can switch between null and non-null parties.
            return
        }

        infoRow.makeVisible()
        divider.makeVisible()
        hostAvatar.makeVisible()
        hostName.makeVisible()

        // Members text
        val count = watchParty.currentMembers
        val max = watchParty.maxMembers
        if (count != null && max != null && max > 0) {
            membersText.makeVisible()
            // The pill is shown only when both counts exist and max is above zero. For example, 3
            // and 10 are passed as format arguments to watch_party_members_count, while a null
            // count or a max of 0 hides the pill.
            membersText.setTextSafe(context.getString(R.string.watch_party_members_count, count, max))
        } else {
            membersText.makeGone()
        }

        // Host
        hostAvatar.loadImage(watchParty.host?.image, R.drawable.ic_no_profile)
        // Falls back from the host's name to the username, then to an empty string, so the text
        // view receives a non-null value even when host is null.
        val hostDisplayName = watchParty.host?.name
            ?: watchParty.host?.username
            ?: ""
        hostName.setTextSafe(hostDisplayName)
    }
}
