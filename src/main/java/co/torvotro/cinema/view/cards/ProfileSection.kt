/*
 * Builds a user profile header in code as a constraint-based layout and fills it from a Section on
 * each bind. The constructor creates every child view, gives each a generated id, adds it to this
 * layout and styles it; no constraints are set until bind runs. bind sets texts and visibility
 * from data.user and picks the edit, follow or unfollow button depending on whether the profile
 * belongs to the signed-in user. It then limits the link buttons, attaches click listeners, and
 * finally rebuilds one shared ConstraintSet from the current children and applies it. That set is
 * cloned from the live views, so every visibility change has to happen before setConstraints,
 * which is why bind calls it last.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.UserSocialMediaLinks
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.dpToPx
import co.torvotro.cinema.utilities.UserUtils

import com.github.curioustechizen.ago.RelativeTimeTextView
import com.google.android.material.button.MaterialButton

import unnamed.makeGone as gone
import unnamed.makeInvisible as inVisible
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.showSnackbar as snack
import unnamed.makeVisible as visible
import co.torvotro.cinema.utilities.AppUtils.dpToPx

/**
 * BaseSection has to be a ConstraintLayout subtype, since this instance is passed to
 * ConstraintSet.clone and setConstraintSet. The attribute set defaults to null, so the view can be
 * created from code with only a context.
 */
class ProfileSection(context: Context, attributeSet: AttributeSet? = null) :
    BaseSection(context, attributeSet) {

    /**
     * Added first, so it is drawn beneath every other child.
     */
    private val backgroundView = View(context)
    private val avatarImage = ImageView(context)
    private val nameLabel = TextView(context)
    private val userNameLabel = TextView(context)
    private val userBioLabel = TextView(context)
    /**
     * editProfileBtn, followBtn and unfollowBtn are public, unlike the views above, so code
     * outside this class can reach them. bind leaves exactly one of the three visible, and the
     * other two sit on the same rectangle as editProfileBtn.
     */
    val editProfileBtn = MaterialButton(context)
    val followBtn = MaterialButton(context)
    val unfollowBtn = MaterialButton(context)

    /**
     * The link buttons are chained left to right after editProfileBtn in the order instagram,
     * facebook, tiktok, youtube, then moreSocialMediaAccountsBtn. bind leaves at most two link
     * buttons visible.
     */
    private val instagramLinkBtn = ImageView(context)
    private val facebookLinkBtn = ImageView(context)
    private val tiktokLinkBtn = ImageView(context)
    private val youtubeLinkBtn = ImageView(context)
    val moreSocialMediaAccountsBtn = ImageView(context)

    /**
     * Stats row: each count label sits above its caption, and the three counts form a horizontal
     * chain across the parent.
     */
    val clipsLabel = TextView(context)
    val clipsCount = TextView(context)

    val followersLabel = TextView(context)
    val followersCountLabel = TextView(context)

    val followingLabel = TextView(context)
    val followingCountLabel = TextView(context)

    /**
     * Shows relative time counted from the reference time given in bind.
     */
    private val joinedAtLabel = RelativeTimeTextView(context, null);

    /**
     * One set is reused on every bind. The clone in setConstraints clears and refills it, so
     * constraints from an earlier bind do not carry over, for example the clipsCount anchor.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Loaded once per instance and applied only to nameLabel, in bold.
     */
    private val almaraiFont = ResourcesCompat.getFont(context, R.font.almarai)

    init {
        // Ids must exist before any constraint is written, because ConstraintSet refers to
        // children only by id.
        generateViewsIDs()
        // Adding comes before the setup calls because a view only gets layoutParams when it is
        // added to a parent. The setup methods write width and height into layoutParams and would
        // otherwise reach a null object.
        addViews()

        // Gives 8dp on the sides and bottom and 16dp on top, in addition to the margins each child
        // gets in the constraint methods.
        setPadding(
            dpToPx(context, 8),
            dpToPx(context, 16),
            dpToPx(context, 8),
            dpToPx(context, 8)
        )

        setupAvatarImage()
        setupNameLabel()
        setupUserNameLabel()
        setupJoinedAtLabel()
        setupUserBioLabel()

        setupEditProfileBtn()
        setupFollowBtn()
        setupUnfollowBtn()

        setupInstagramLinkBtn()
        setupFacebookLinkBtn()
        setupTiktokLinkBtn()
        setupYoutubeLinkBtn()

        setupMoreSocialMediaImage()

        setupClipsLabel()
        setupClipsCountLabel()

        setupFollowersLabel()
        setupFollowersCountLabel()

        setupFollowingLabel()
        setupFollowingCountLabel()
    }

    /**
     * generateViewId returns a fresh value on each call, so several ProfileSection instances in
     * one hierarchy never share child ids.
     */
    private fun generateViewsIDs() {
        backgroundView.id = View.generateViewId()
        avatarImage.id = View.generateViewId()
        nameLabel.id = View.generateViewId()
        userNameLabel.id = View.generateViewId()
        joinedAtLabel.id = View.generateViewId()
        userBioLabel.id = View.generateViewId()
        editProfileBtn.id = View.generateViewId()
        followBtn.id = View.generateViewId()
        unfollowBtn.id = View.generateViewId()
        instagramLinkBtn.id = View.generateViewId()
        facebookLinkBtn.id = View.generateViewId()
        tiktokLinkBtn.id = View.generateViewId()
        youtubeLinkBtn.id = View.generateViewId()
        moreSocialMediaAccountsBtn.id = View.generateViewId()
        clipsLabel.id = View.generateViewId()
        clipsCount.id = View.generateViewId()
        followersLabel.id = View.generateViewId()
        followersCountLabel.id = View.generateViewId()
        followingLabel.id = View.generateViewId()
        followingCountLabel.id = View.generateViewId()
    }

    /**
     * The order of addView sets drawing order, with later children drawn over earlier ones.
     * Position comes from the ConstraintSet built in bind, not from this order.
     */
    private fun addViews() {
        addView(backgroundView)
        addView(avatarImage)
        addView(nameLabel)
        addView(userNameLabel)
        addView(joinedAtLabel)
        addView(userBioLabel)
        addView(editProfileBtn)
        addView(followBtn)
        addView(unfollowBtn)
        addView(instagramLinkBtn)
        addView(facebookLinkBtn)
        addView(tiktokLinkBtn)
        addView(youtubeLinkBtn)
        addView(moreSocialMediaAccountsBtn)
        addView(clipsCount)
        addView(clipsLabel)
        addView(followersCountLabel)
        addView(followersLabel)
        addView(followingCountLabel)
        addView(followingLabel)
    }

    private fun setupAvatarImage() {
        avatarImage.apply {
            // clipToOutline cuts the image to the outline of the circle background. CENTER_CROP
            // fills the 82dp by 82dp box before that cut.
            setBackgroundResource(R.drawable.circle)
            scaleType = ImageView.ScaleType.CENTER_CROP
            clipToOutline = true

            with(layoutParams) {
                width = dpToPx(context, 82)
                height = dpToPx(context, 82)
            }
        }
    }

    private fun setupNameLabel() {
        nameLabel.apply {
            textSize = 20f
            setTypeface(almaraiFont, Typeface.BOLD)
            // Width 0 lets the label stretch between the 16dp parent margins set in
            // constraintSetNameLabel. Centering and the end ellipsis then work across the full row
            // instead of the text's own width.
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = TEXT_ALIGNMENT_CENTER
        }
    }

    private fun setupUserNameLabel() {
        userNameLabel.apply {
            setTextColor(context.color(R.color.white_alpha_75))
            // Uses the same width 0 stretch as nameLabel, so a long username is cut with an
            // ellipsis inside the 16dp margins.
            layoutParams.width = 0
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textAlignment = TEXT_ALIGNMENT_CENTER
        }
    }

    private fun setupJoinedAtLabel() {
        // Width stays at the WRAP_CONTENT default given by addView. With both sides constrained,
        // the label is centered between its 32dp margins.
        joinedAtLabel.apply {
            textSize = 12f
            setTextColor(context.color(R.color.white_alpha_75))
            maxLines = 1
        }
    }

    private fun setupUserBioLabel() {
        // No line limit, so a long bio wraps onto as many lines as it needs. It pushes
        // editProfileBtn, which hangs from its bottom, and everything below further down.
        userBioLabel.apply {
            setTextColor(context.color(R.color.white))
            layoutParams.width = 0
            textAlignment = TEXT_ALIGNMENT_CENTER
        }
    }

    private fun setupEditProfileBtn() {
        editProfileBtn.apply {
            // The 48dp side padding sets the edit button's width. Follow and unfollow use 8dp but
            // still take this button's size through their constraints.
            with(dpToPx(context, 48)) {
                setPadding(this, dpToPx(context, 4),
                    this, dpToPx(context, 4))
            }
            text = context.getString(R.string.edit_profile)
            setTextColor(context.color(R.color.white))
            isAllCaps = false
            rippleColor = ContextCompat.getColorStateList(context, R.color.white_alpha_20)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.mine_shaft)
        }
    }

    private fun setupFollowBtn() {
        followBtn.apply {
            with(layoutParams) {
                // editProfileBtn.width and height are still 0 here because no layout pass has run.
                // A size of 0 means match constraints in this layout, so with all four edges tied
                // to editProfileBtn the button takes that button's exact bounds. unfollowBtn gets
                // the same treatment.
                width = editProfileBtn.width
                height = editProfileBtn.height
            }

            with(dpToPx(context, 8)) {
                setPadding(this, dpToPx(context, 4), this, dpToPx(context, 4))
            }

            // setFollowingBtnsVisibility replaces this text with the follow or follow-back string
            // whenever bind shows this button.
            text = context.getString(R.string.edit_profile)
            setTextColor(context.color(R.color.white))
            isAllCaps = false
            rippleColor = ContextCompat.getColorStateList(context, R.color.white_alpha_20)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.colorAccent)
        }
    }

    private fun setupUnfollowBtn() {
        // WARNING: unfollow & follow buttons should be the same size
        unfollowBtn.apply {
            with(layoutParams) {
                width = editProfileBtn.width
                height = editProfileBtn.height
            }

            with(dpToPx(context, 8)) {
                setPadding(this, dpToPx(context, 4), this, dpToPx(context, 4))
            }

            // Tinted mine_shaft like editProfileBtn rather than colorAccent like followBtn, so
            // following and not-following look different.
            text = context.getString(R.string.unfollow)
            setTextColor(context.color(R.color.white))
            isAllCaps = false
            rippleColor = ContextCompat.getColorStateList(context, R.color.white_alpha_20)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.mine_shaft)
        }
    }

    private fun setupInstagramLinkBtn() {
        instagramLinkBtn.apply {
            with(dpToPx(context, 8)) {
                // With 8dp padding on every side of a 36dp box, the icon draws in the 20dp centre.
                setPadding(this, this, this, this)
            }

            with(layoutParams) {
                width = dpToPx(context, 36)
                height = dpToPx(context, 36)
            }

            setImageResource(R.drawable.ic_instagram)
            // The drawable assigned last replaces the colour background set just before it. The
            // background tint set first applies to that new drawable, so the button shows round_4
            // tinted mine_shaft.
            setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.mine_shaft))
            setBackgroundColor(context.color(R.color.mine_shaft))
            background = ContextCompat.getDrawable(context, R.drawable.round_4)
        }
    }

    /**
     * Matches setupInstagramLinkBtn apart from the icon. Keep every link button at 36dp, because
     * constraintSetEditProfile reserves 40dp per button: 36dp plus the 4dp chain gap.
     */
    private fun setupFacebookLinkBtn() {
        facebookLinkBtn.apply {
            with(dpToPx(context, 8)) {
                setPadding(this, this, this, this)
            }

            with(layoutParams) {
                width = dpToPx(context, 36)
                height = dpToPx(context, 36)
            }

            setImageResource(R.drawable.ic_facebook)
            setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.mine_shaft))
            setBackgroundColor(context.color(R.color.mine_shaft))
            background = ContextCompat.getDrawable(context, R.drawable.round_4)
        }
    }

    private fun setupTiktokLinkBtn() {
        tiktokLinkBtn.apply {
            with(dpToPx(context, 8)) {
                setPadding(this, this, this, this)
            }

            with(layoutParams) {
                width = dpToPx(context, 36)
                height = dpToPx(context, 36)
            }

            setImageResource(R.drawable.ic_tiktok)
            setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.mine_shaft))
            setBackgroundColor(context.color(R.color.mine_shaft))
            background = ContextCompat.getDrawable(context, R.drawable.round_4)
        }
    }

    private fun setupYoutubeLinkBtn() {
        youtubeLinkBtn.apply {
            with(dpToPx(context, 8)) {
                setPadding(this, this, this, this)
            }

            with(layoutParams) {
                width = dpToPx(context, 36)
                height = dpToPx(context, 36)
            }

            setImageResource(R.drawable.ic_youtube)
            setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.mine_shaft))
            setBackgroundColor(context.color(R.color.mine_shaft))
            background = ContextCompat.getDrawable(context, R.drawable.round_4)
        }
    }

    private fun setupMoreSocialMediaImage() {
        moreSocialMediaAccountsBtn.apply {
            with(dpToPx(context, 8)) {
                setPadding(this, this, this, this)
            }

            with(layoutParams) {
                width = dpToPx(context, 36)
                height = dpToPx(context, 36)
            }

            setImageResource(R.drawable.ic_more_dots)
            // Rotation changes only how the icon is drawn, not the view's layout, so its place in
            // the chain is unaffected.
            rotation = 90f
            setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.mine_shaft))
            setBackgroundColor(context.color(R.color.mine_shaft))
            background = ContextCompat.getDrawable(context, R.drawable.round_4)
        }
    }

    private fun setupClipsLabel() {
        clipsLabel.apply {
            set(context.getString(R.string.clips))
            setTextColor(context.color(R.color.white_alpha_50))
            // WRAP_CONTENT keeps the caption as wide as its text. constraintSetClipsLabel centres
            // it under clipsCount.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14f
        }
    }

    private fun setupClipsCountLabel() {
        clipsCount.apply {
            // The 16dp side padding widens each count label, which also widens the spacing of the
            // stats chain.
            with(dpToPx(context, 16)) {
                setPadding(this, 0, this, 0)
            }
            setTextColor(context.color(R.color.white))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 16f
        }
    }

    private fun setupFollowersLabel() {
        followersLabel.apply {
            set(context.getString(R.string.followers))
            setTextColor(context.color(R.color.white_alpha_50))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14f
        }
    }

    private fun setupFollowersCountLabel() {
        followersCountLabel.apply {

            with(dpToPx(context, 16)) {
                setPadding(this, 0, this, 0)
            }
            setTextColor(context.color(R.color.white))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 16f
        }
    }

    private fun setupFollowingLabel() {
        followingLabel.apply {
            set(context.getString(R.string.following))
            setTextColor(context.color(R.color.white_alpha_50))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 14f
        }
    }

    private fun setupFollowingCountLabel() {
        followingCountLabel.apply {
            with(dpToPx(context, 16)) {
                setPadding(this, 0, this, 0)
            }

            setTextColor(context.color(R.color.white))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 16f
        }
    }

    /**
     * Every view whose visibility bind changes is set on both branches. A reused instance
     * therefore fully resets from the previous user, and a null data.user hides each optional
     * label.
     */
    override fun bind(data: Section) {
        // The loader receives data.user?.image, which is null when there is no user, along with
        // the ic_user_male drawable resource.
        avatarImage.load(
            data.user?.image,
            R.drawable.ic_user_male
        )

        // userNameLabel is hidden here and made visible again on the non-blank path, so a reused
        // section shows it for a later profile with a username.
        if (data.user?.username.isNullOrBlank()) {
            userNameLabel.gone()
        } else {
            userNameLabel.visible()
            userNameLabel.set(data.user?.username)
        }

        // A blank bio hides the label. editProfileBtn is tied to its bottom, so the button then
        // moves up to just under joinedAtLabel.
        if (data.user?.bio.isNullOrBlank()) {
            userBioLabel.gone()
        } else {
            userBioLabel.visible()
            userBioLabel.set(data.user?.bio)
        }

        nameLabel.set(data.user?.name)

        // createdAt is a string. A non-blank value must be a whole number, because toLong throws
        // NumberFormatException for anything else, such as a formatted date.
        val createdAt = data.user?.createdAt
        if (!createdAt.isNullOrBlank()) {
            joinedAtLabel.visible()
            joinedAtLabel.setReferenceTime(createdAt.toLong())
        } else {
            joinedAtLabel.gone()
        }

        // This overwrites the text set by the earlier nameLabel.set call. A null name renders as
        // empty text, so the blank check below also catches it.
        nameLabel.text = HtmlCompat.fromHtml(
            "${data.user?.name.orEmpty()} ${
                if (data.user?.isVerified == false) {
                    "<font color=\"#B40404\"> ${
                        context
                            .getString(R.string.not_activated)
                    } </font>"
                } else ""
            }",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // Like userBioLabel, nameLabel is made visible again on the non-blank path.
        if (nameLabel.text.isNullOrBlank()) {
            // The red notice is never blank, so a user with isVerified false always keeps this
            // label visible, even with a blank name. For the name abc with isVerified false, the
            // text is abc followed by the red notice; a null isVerified adds nothing, just like
            // true.
            nameLabel.gone()
        } else {
            nameLabel.visible()
        }

        // Counts go to the set helper exactly as they come from the profile; no formatting is done
        // here.
        clipsCount.set(data.user?.clipsCount)
        followersCountLabel.set(data.user?.followers)
        followingCountLabel.set(data.user?.following)

        // This compares nullable ids. When data.user is null and UserUtils.user is null too, both
        // sides are null and the own-profile branch runs.
        if (data.user?.id == UserUtils.user?.id) {
            editProfileBtn.visible()
            followBtn.gone()
            unfollowBtn.gone()
        } else {
            setFollowingBtnsVisibility(data.user)
        }

        // Link visibility is decided before setConstraints so the clone there records it.
        setSocialMediaBtnsVisibility(data.user?.links)

        // Listeners are set again on every bind. setOnClickListener keeps only one listener per
        // view, so each call replaces the previous profile's listener and captures the current
        // user.
        setClickListeners(data.user)

        // Runs last because the clone also records each child's visibility, and the applied set
        // writes that visibility back. Calling it before the changes above would restore the
        // previous states.
        setConstraints(
            data.user?.links?.linksCount(),
            data.user?.isFollowingHim,
            data.user?.isFollowingMe
        )
    }

    /**
     * Only called for other users' profiles. editProfileBtn becomes invisible rather than gone
     * because follow and unfollow take all four edges from it and the link chain starts at its
     * end. An invisible view keeps its size and place; a gone one collapses.
     */
    private fun setFollowingBtnsVisibility(user: UserProfile?) {
        editProfileBtn.inVisible()
        // A null isFollowingHim takes the follow branch, just as false does.
        if (user?.isFollowingHim == true) {
            followBtn.gone()
            unfollowBtn.visible()
        } else {
            unfollowBtn.gone()
            followBtn.visible()

            // isFollowingMe true shows the follow-back wording. Both false and null show plain
            // follow.
            if (user?.isFollowingMe == true) {
                followBtn.text = context.getString(R.string.follow_back)
            } else {
                followBtn.text = context.getString(R.string.follow)
            }
        }
    }

    private fun setClickListeners(user: UserProfile?) {
        instagramLinkBtn.setOnClickListener {
            openSocialMediaLinks(user?.links?.instagram)
        }
        facebookLinkBtn.setOnClickListener {
            openSocialMediaLinks(user?.links?.facebook)
        }
        tiktokLinkBtn.setOnClickListener {
            openSocialMediaLinks(user?.links?.tiktok)
        }
        youtubeLinkBtn.setOnClickListener {
            openSocialMediaLinks(user?.links?.youtube)
        }
    }

    private fun openSocialMediaLinks(url: String?) {
        val uri = if (URLUtil.isValidUrl(url)) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else null

        if (uri != null) {
            this.context?.startActivity(uri)
        } else snack(
            context.getString(R.string.link_no_available_msg)
        )
    }

    /**
     * At most two link buttons end up visible, and count holds how many are shown so far. Facebook
     * and instagram are shown whenever they have a value. Tiktok is shown only while fewer than
     * two are shown, and youtube uses the same test without incrementing, since nothing follows
     * it. Example: with instagram, tiktok and youtube set, instagram makes count 1, tiktok makes
     * it 2, and youtube is hidden.
     */
    private fun setSocialMediaBtnsVisibility(links: UserSocialMediaLinks?) {

        var count = 0

        if (links?.facebook.isNullOrBlank()) {
            facebookLinkBtn.gone()
        } else {
            count++
            facebookLinkBtn.visible()
        }

        count = if (!links?.instagram.isNullOrBlank()) {
            instagramLinkBtn.visible()
            count + 1
        } else {
            instagramLinkBtn.gone()
            count
        }

        // tiktok and youtube only take the slots left of the first two
        if (!links?.tiktok.isNullOrBlank() && count < 2) {
            count++
            tiktokLinkBtn.visible()
        } else tiktokLinkBtn.gone()

        if (!links?.youtube.isNullOrBlank() && count < 2) {
            youtubeLinkBtn.visible()
        } else youtubeLinkBtn.gone()

        // The more button appears only when linksCount reports more than two; null links count as
        // zero here.
        if ((links?.linksCount() ?: 0) <= 2) {
            moreSocialMediaAccountsBtn.gone()
        } else moreSocialMediaAccountsBtn.visible()
    }

    /**
     * Rebuilds the layout from scratch: the clone resets the set to each child's current size and
     * visibility, each helper adds connections, and setConstraintSet hands the result to this
     * layout. The helpers only add connections, so their order here does not matter, but they must
     * all run between the clone and the final call.
     */
    private fun setConstraints(
        socialMediaCounts: Int?,
        isFollowingHim: Boolean?,
        isFollowingMe: Boolean?
    ) {

        constraintSet.clone(this)

        constraintSetAvatarImage()

        constraintSetNameLabel()

        constraintSetUserNameLabel()

        constraintSetJoinedAtLabel()

        constraintSetUserBioLabel()

        constraintSetEditProfile(socialMediaCounts)

        constraintSetFollowBtn()

        constraintSetUnfollowBtn()

        constraintSetInstagramLinkBtn()

        constraintSetFacebookLinkBtn()

        constraintSetTiktokLinkBtn()

        constraintSetYoutubeLinkBtn()

        constraintSetMoreSocialMedia()

        constraintSetClipsCountLabel(isFollowingHim, isFollowingMe)

        constraintSetClipsLabel()

        constraintSetFollowersCountLabel()

        constraintSetFollowersLabel()

        constraintSetFollowingCountLabel()

        constraintSetFollowingLabel()

        setConstraintSet(constraintSet)
    }

    /**
     * Tying start and end to the parent with equal 16dp margins centres the 82dp avatar
     * horizontally. Nothing below constrains it, so the avatar is the top of the vertical stack.
     */
    private fun constraintSetAvatarImage() {
        constraintSet.apply {
            connect(
                avatarImage.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(context, 16)
            )

            connect(
                avatarImage.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                dpToPx(context, 16)
            )

            connect(
                avatarImage.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(context, 16)
            )
        }
    }

    private fun constraintSetNameLabel() {
        constraintSet.apply {
            connect(
                nameLabel.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(context, 16)
            )

            connect(
                nameLabel.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(context, 16)
            )

            connect(
                nameLabel.id,
                ConstraintSet.TOP,
                avatarImage.id,
                ConstraintSet.BOTTOM,
                dpToPx(context, 16)
            )
        }
    }

    /**
     * The vertical stack runs avatar, name, username, joined-at, bio, then the edit button. A gone
     * label in the middle collapses, and the next one attaches roughly where it would have been.
     */
    private fun constraintSetUserNameLabel() {
        constraintSet.apply {
            connect(
                userNameLabel.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(context, 16)
            )

            connect(
                userNameLabel.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(context, 16)
            )

            connect(
                userNameLabel.id,
                ConstraintSet.TOP,
                nameLabel.id,
                ConstraintSet.BOTTOM,
                dpToPx(context, 4)
            )
        }
    }

    /**
     * The 32dp side margins keep the bio narrower than the name rows, which use 16dp.
     */
    private fun constraintSetUserBioLabel() {
        constraintSet.apply {
            connect(
                userBioLabel.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(context, 32)
            )

            connect(
                userBioLabel.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(context, 32)
            )

            connect(
                userBioLabel.id,
                ConstraintSet.TOP,
                joinedAtLabel.id,
                ConstraintSet.BOTTOM,
                dpToPx(context, 4)
            )
        }
    }

    private fun constraintSetJoinedAtLabel() {
        constraintSet.apply {
            connect(
                joinedAtLabel.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(context, 32)
            )

            connect(
                joinedAtLabel.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(context, 32)
            )

            connect(
                joinedAtLabel.id,
                ConstraintSet.TOP,
                userNameLabel.id,
                ConstraintSet.BOTTOM,
                dpToPx(context, 4)
            )
        }
    }

    /**
     * Each link slot is 40dp (a 36dp button plus its 4dp gap), and the extra 32dp matches the
     * start margin. Counts 0 to 2 reserve that many slots, three or more reserve three (two
     * visible links plus the more button), and null reserves one. So 0 gives 32dp, 2 gives 112dp,
     * 5 gives 152dp and null gives 72dp. The wrap-content button is centred in the space left
     * between the margins.
     */
    private fun constraintSetEditProfile(socialMediaCounts: Int?) {
        Log.d("TORVOTRO_PROFILE_TAG", "socialMediaCounts = $socialMediaCounts")

        // end margin leaves room for the link buttons beside the edit profile button
        val linksCountForMargins = when {
            socialMediaCounts == null -> 1
            socialMediaCounts in 0..2 -> socialMediaCounts
            else -> 3
        }
        Log.d("TORVOTRO_PROFILE_TAG", "linksCountForMargins = $linksCountForMargins")
        dpToPx(context, 32 + (linksCountForMargins * 40)).let {
            Log.d("TORVOTRO_PROFILE_TAG", "editProfile marginEnd = $it")
            constraintSet.apply {
                connect(
                    editProfileBtn.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    dpToPx(context, 32)
                )

                connect(
                    editProfileBtn.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    it
                )

                connect(
                    editProfileBtn.id,
                    ConstraintSet.TOP,
                    userBioLabel.id,
                    ConstraintSet.BOTTOM,
                    dpToPx(context, 16)
                )
            }
        }
    }

    /**
     * Sharing the edit button's rectangle means switching between edit, follow and unfollow never
     * moves the link buttons, which chain from editProfileBtn's end.
     */
    private fun constraintSetFollowBtn() {
        constraintSet.apply {
            connect(
                followBtn.id,
                ConstraintSet.START,
                editProfileBtn.id,
                ConstraintSet.START
            )
            connect(
                followBtn.id,
                ConstraintSet.END,
                editProfileBtn.id,
                ConstraintSet.END
            )
            connect(
                followBtn.id,
                ConstraintSet.TOP,
                editProfileBtn.id,
                ConstraintSet.TOP
            )
            connect(
                followBtn.id,
                ConstraintSet.BOTTOM,
                editProfileBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * Uses the same four-edge binding as followBtn, so the follow and unfollow buttons overlap in
     * one place, and bind never shows both.
     */
    private fun constraintSetUnfollowBtn() {
        constraintSet.apply {
            connect(
                unfollowBtn.id,
                ConstraintSet.START,
                editProfileBtn.id,
                ConstraintSet.START
            )
            connect(
                unfollowBtn.id,
                ConstraintSet.END,
                editProfileBtn.id,
                ConstraintSet.END
            )
            connect(
                unfollowBtn.id,
                ConstraintSet.TOP,
                editProfileBtn.id,
                ConstraintSet.TOP
            )
            connect(
                unfollowBtn.id,
                ConstraintSet.BOTTOM,
                editProfileBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * The chain starts 4dp after editProfileBtn, and each button copies the top and bottom of the
     * one before it, so all are vertically centred on the edit button. A gone button collapses to
     * a point, so the next one starts where the gone one would have begun.
     */
    private fun constraintSetInstagramLinkBtn() {
        constraintSet.apply {
            connect(
                instagramLinkBtn.id,
                ConstraintSet.START,
                editProfileBtn.id,
                ConstraintSet.END,
                dpToPx(context, 4)
            )
            connect(
                instagramLinkBtn.id,
                ConstraintSet.TOP,
                editProfileBtn.id,
                ConstraintSet.TOP
            )
            connect(
                instagramLinkBtn.id,
                ConstraintSet.BOTTOM,
                editProfileBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * setSocialMediaBtnsVisibility checks facebook first, but this chain puts facebook after
     * instagram. The checks decide which links show; the chain decides their left-to-right order.
     */
    private fun constraintSetFacebookLinkBtn() {
        constraintSet.apply {
            connect(
                facebookLinkBtn.id,
                ConstraintSet.START,
                instagramLinkBtn.id,
                ConstraintSet.END,
                dpToPx(context, 4)
            )
            connect(
                facebookLinkBtn.id,
                ConstraintSet.TOP,
                instagramLinkBtn.id,
                ConstraintSet.TOP
            )
            connect(
                facebookLinkBtn.id,
                ConstraintSet.BOTTOM,
                instagramLinkBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    private fun constraintSetTiktokLinkBtn() {
        constraintSet.apply {
            connect(
                tiktokLinkBtn.id,
                ConstraintSet.START,
                facebookLinkBtn.id,
                ConstraintSet.END,
                dpToPx(context, 4)
            )
            connect(
                tiktokLinkBtn.id,
                ConstraintSet.TOP,
                facebookLinkBtn.id,
                ConstraintSet.TOP
            )
            connect(
                tiktokLinkBtn.id,
                ConstraintSet.BOTTOM,
                facebookLinkBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    private fun constraintSetYoutubeLinkBtn() {
        constraintSet.apply {
            connect(
                youtubeLinkBtn.id,
                ConstraintSet.START,
                tiktokLinkBtn.id,
                ConstraintSet.END,
                dpToPx(context, 4)
            )
            connect(
                youtubeLinkBtn.id,
                ConstraintSet.TOP,
                tiktokLinkBtn.id,
                ConstraintSet.TOP
            )
            connect(
                youtubeLinkBtn.id,
                ConstraintSet.BOTTOM,
                tiktokLinkBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * Closes the chain, so with tiktok or youtube gone it lines up right after the last visible
     * link.
     */
    private fun constraintSetMoreSocialMedia() {
        constraintSet.apply {
            connect(
                moreSocialMediaAccountsBtn.id,
                ConstraintSet.START,
                youtubeLinkBtn.id,
                ConstraintSet.END,
                dpToPx(context, 4)
            )
            connect(
                moreSocialMediaAccountsBtn.id,
                ConstraintSet.TOP,
                youtubeLinkBtn.id,
                ConstraintSet.TOP
            )
            connect(
                moreSocialMediaAccountsBtn.id,
                ConstraintSet.BOTTOM,
                youtubeLinkBtn.id,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * Chooses which button the stats hang from: editProfileBtn when either follow flag is null,
     * otherwise unfollowBtn for isFollowingHim true and followBtn for false. These are the buttons
     * setFollowingBtnsVisibility shows for those values. All three share one rectangle, so the
     * 16dp gap is the same whichever is chosen, as long as that view is not gone.
     */
    private fun constraintSetClipsCountLabel(isFollowingHim: Boolean?, isFollowingMe: Boolean?) {

        if (isFollowingHim == null || isFollowingMe == null) {
            // no follow state: anchor below the edit profile button
            constraintSet.apply {
                connect(
                    clipsCount.id,
                    ConstraintSet.TOP,
                    editProfileBtn.id,
                    ConstraintSet.BOTTOM,
                    dpToPx(context, 16)
                )
            }
        } else {

            constraintSet.apply {
                if (isFollowingHim) {
                    connect(
                        clipsCount.id,
                        ConstraintSet.TOP,
                        unfollowBtn.id,
                        ConstraintSet.BOTTOM,
                        dpToPx(context, 16)
                    )
                } else {
                    connect(
                        clipsCount.id,
                        ConstraintSet.TOP,
                        followBtn.id,
                        ConstraintSet.BOTTOM,
                        dpToPx(context, 16)
                    )
                }
            }
        }

        // clipsCount heads a three-item chain. It is tied to the parent start and to
        // followersCountLabel, which is tied back to it, and followers and following are paired
        // the same way. The chain spreads the three counts across the width between 12dp margins.
        constraintSet.apply {
            connect(
                clipsCount.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(context, 12)
            )

            connect(
                clipsCount.id,
                ConstraintSet.END,
                followersCountLabel.id,
                ConstraintSet.START
            )
        }
    }

    /**
     * Copies clipsCount's top and bottom, so all three counts share one row whichever button
     * clipsCount was anchored to.
     */
    private fun constraintSetFollowersCountLabel() {
        constraintSet.apply {
            connect(
                followersCountLabel.id,
                ConstraintSet.TOP,
                clipsCount.id,
                ConstraintSet.TOP
            )

            connect(
                followersCountLabel.id,
                ConstraintSet.BOTTOM,
                clipsCount.id,
                ConstraintSet.BOTTOM
            )

            connect(
                followersCountLabel.id,
                ConstraintSet.START,
                clipsCount.id,
                ConstraintSet.END
            )

            connect(
                followersCountLabel.id,
                ConstraintSet.END,
                followingCountLabel.id,
                ConstraintSet.START
            )
        }

    }

    /**
     * Ends the chain at the parent end with 12dp, mirroring clipsCount's 12dp start margin.
     */
    private fun constraintSetFollowingCountLabel() {
        constraintSet.apply {
            connect(
                followingCountLabel.id,
                ConstraintSet.TOP,
                followersCountLabel.id,
                ConstraintSet.TOP
            )

            connect(
                followingCountLabel.id,
                ConstraintSet.BOTTOM,
                followersCountLabel.id,
                ConstraintSet.BOTTOM
            )

            connect(
                followingCountLabel.id,
                ConstraintSet.START,
                followersCountLabel.id,
                ConstraintSet.END
            )

            connect(
                followingCountLabel.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(context, 12)
            )
        }
    }

    /**
     * Hangs the caption directly under its count with no margin and centres it there by tying both
     * sides to the count's sides. The followers and following captions repeat this pattern.
     */
    private fun constraintSetClipsLabel() {
        constraintSet.apply {
            connect(
                clipsLabel.id,
                ConstraintSet.TOP,
                clipsCount.id,
                ConstraintSet.BOTTOM
            )

            connect(
                clipsLabel.id,
                ConstraintSet.START,
                clipsCount.id,
                ConstraintSet.START
            )

            connect(
                clipsLabel.id,
                ConstraintSet.END,
                clipsCount.id,
                ConstraintSet.END
            )
        }
    }

    private fun constraintSetFollowersLabel() {
        constraintSet.apply {
            connect(
                followersLabel.id,
                ConstraintSet.TOP,
                followersCountLabel.id,
                ConstraintSet.BOTTOM
            )

            connect(
                followersLabel.id,
                ConstraintSet.START,
                followersCountLabel.id,
                ConstraintSet.START
            )

            connect(
                followersLabel.id,
                ConstraintSet.END,
                followersCountLabel.id,
                ConstraintSet.END
            )
        }
    }

    /**
     * Nothing is constrained below any caption, so the captions form the last row of the vertical
     * stack.
     */
    private fun constraintSetFollowingLabel() {
        constraintSet.apply {
            connect(
                followingLabel.id,
                ConstraintSet.TOP,
                followingCountLabel.id,
                ConstraintSet.BOTTOM
            )

            connect(
                followingLabel.id,
                ConstraintSet.START,
                followingCountLabel.id,
                ConstraintSet.START
            )

            connect(
                followingLabel.id,
                ConstraintSet.END,
                followingCountLabel.id,
                ConstraintSet.END
            )
        }
    }
}
