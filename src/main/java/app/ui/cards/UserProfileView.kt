/*
 * Builds a user profile header card in code and fills it from a Section's user. The child views
 * are created as fields, given ids and added in init, and styled once in configure. After that,
 * each bind call sets texts and visibility and hands the follow, social-link and kid-account
 * decisions to the private helpers. It then attaches link click listeners and rebuilds every
 * constraint into the shared constraintSet field before applying it. The helpers run before the
 * constraints are applied, because the chains and anchors react to which views are gone or
 * invisible. openUrl is the outward action for a link: it starts a view intent or shows a
 * snackbar.
 */
package app.ui.cards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.constraints.ViewUtils
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.UserSocialMediaLinks
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession
import com.github.curioustechizen.ago.RelativeTimeTextView
import com.google.android.material.button.MaterialButton
import unnamed.showSnackbar
import unnamed.setTextSafe
import unnamed.makeVisible
import unnamed.makeInvisible
import unnamed.makeGone
import unnamed.loadImage

/**
 * Extends BaseSectionView, which must act as a ConstraintLayout, because bind passes this view to
 * ConstraintSet.clone and calls setConstraintSet on it.
 */
class UserProfileView(context: Context) : BaseSectionView(context, null) {
    // Header
    private val headerSpacer = View(context)
    val avatarImage = ImageView(context)
    private val nameLabel = TextView(context)
    private val usernameLabel = TextView(context)
    private val joinedTimeText = RelativeTimeTextView(context, null)
    private val bioLabel = TextView(context)
    /**
     * Serves as the anchor for followBtn and unfollowBtn, which bind constrains to all four of its
     * edges, and as the second link of the horizontal button chain.
     */
    val editProfileBtn = MaterialButton(context)
    /**
     * Only setFollowingBtnsVisibility can show this button, and it replaces the text configure
     * gives it with the follow or follow-back string.
     */
    val followBtn = MaterialButton(context)
    val unfollowBtn = MaterialButton(context)
    val profilesBtn = ImageView(context)

    // Social media
    private val instagramBtn = ImageView(context)
    private val facebookBtn = ImageView(context)
    private val tiktokBtn = ImageView(context)
    private val youtubeBtn = ImageView(context)
    /**
     * Gets no click listener in this class; setSocialMediaBtnsVisibility shows it only when the
     * user's links count is above two.
     */
    val moreSocialMediaAccountsBtn = ImageView(context)

    // Stats
    val clipsLabel = TextView(context)
    val clipsCount = TextView(context)
    val followersLabel = TextView(context)
    private val followersCount = TextView(context)
    val followingLabel = TextView(context)
    private val followingCount = TextView(context)
    
    /**
     * Nothing here gives this view an image; it heads the button chain and is the view that row
     * hangs from, 32 dp below the bio.
     */
    private val sectionIcon = ImageView(context)

    /**
     * The two count views stay private, and these getters expose them read-only, while the other
     * stat views are public fields.
     */
    val followersCountLabel get() = followersCount
    val followingCountLabel get() = followingCount

    /**
     * Reused by every bind: clone copies the children's current constraints, and each connect then
     * overwrites the anchor for that side, so the result depends only on the latest user.
     */
    private val constraintSet = ConstraintSet()

    /**
     * Every child needs an id before bind runs, since ConstraintSet addresses views only by id;
     * generateViewId hands out ids that cannot clash with resource ids.
     */
    init {
        headerSpacer.id = generateViewId()
        avatarImage.id = generateViewId()
        nameLabel.id = generateViewId()
        usernameLabel.id = generateViewId()
        joinedTimeText.id = generateViewId()
        bioLabel.id = generateViewId()
        editProfileBtn.id = generateViewId()
        followBtn.id = generateViewId()
        unfollowBtn.id = generateViewId()
        instagramBtn.id = generateViewId()
        facebookBtn.id = generateViewId()
        tiktokBtn.id = generateViewId()
        youtubeBtn.id = generateViewId()
        moreSocialMediaAccountsBtn.id = generateViewId()
        clipsLabel.id = generateViewId()
        clipsCount.id = generateViewId()
        followersLabel.id = generateViewId()
        followersCount.id = generateViewId()
        followingLabel.id = generateViewId()
        followingCount.id = generateViewId()
        profilesBtn.id = generateViewId()
        sectionIcon.id = generateViewId()

        // Adding a child without explicit params gives it the parent's default layout params,
        // which configure edits in place. configure must therefore run after these calls, since a
        // detached view's layoutParams is null.
        addView(headerSpacer)
        addView(avatarImage)
        addView(nameLabel)
        addView(usernameLabel)
        addView(joinedTimeText)
        addView(bioLabel)
        addView(profilesBtn)
        addView(editProfileBtn)
        addView(followBtn)
        addView(unfollowBtn)
        addView(instagramBtn)
        addView(facebookBtn)
        addView(tiktokBtn)
        addView(youtubeBtn)
        addView(moreSocialMediaAccountsBtn)
        addView(clipsCount)
        addView(clipsLabel)
        addView(followersCount)
        addView(followersLabel)
        addView(followingCount)
        addView(followingLabel)
        addView(sectionIcon)

        // Left, top, right and bottom padding of 8, 16, 8 and 8 dp; at a density of 2 that is 16,
        // 32, 16 and 16 px.
        setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 16), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
        configure()
    }

    private fun configure() {
        val semiBoldFont = ResourcesCompat.getFont(context, R.font.semi_bold)

        avatarImage.apply {
            setBackgroundResource(R.drawable.bg_gray_circle_stroke)
            // The object returned by ViewUtils.configureImageView takes the 108 dp width, and the
            // height is set to the same value, giving a square avatar framed by the circular
            // stroke background.
            ViewUtils.configureImageView(this, ImageView.ScaleType.CENTER_CROP, true).width = AppUtils.dpToPxInt(context, 108)
            layoutParams.height = AppUtils.dpToPxInt(context, 108)
        }

        nameLabel.apply {
            textSize = 20f
            setTypeface(semiBoldFont, android.graphics.Typeface.BOLD)
            // A width of 0 in a ConstraintLayout means match constraints, so the name stretches
            // between the parent-edge anchors that bind sets and ellipsizes on one line.
            layoutParams.width = 0
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        usernameLabel.apply {
            setTextColor(ContextCompat.getColor(usernameLabel.context, R.color.secondary_color))
            layoutParams.width = 0
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        joinedTimeText.apply {
            textSize = 12f
            setTextColor(ContextCompat.getColor(context, R.color.secondary_color))
            maxLines = 1
        }

        bioLabel.apply {
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            // Also width 0, but with no maxLines limit, so the bio wraps across as many lines as
            // it needs between its 32 dp margins.
            layoutParams.width = 0
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }

        // Buttons
        editProfileBtn.apply {
            setPadding(
                AppUtils.dpToPxInt(context, 24),
                AppUtils.dpToPxInt(context, 4),
                AppUtils.dpToPxInt(context, 24),
                AppUtils.dpToPxInt(context, 4)
            )
            text = context.getString(R.string.edit_profile_txt)
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            isAllCaps = false
            rippleColor = ContextCompat.getColorStateList(context, R.color.seek_bar_color)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
        }

        // The three background calls run in order. The last assignment replaces the color drawable
        // from setBackgroundColor, leaving the stroked circle with the tint list applied.
        profilesBtn.apply {
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
            layoutParams.width = AppUtils.dpToPxInt(context, 40)
            layoutParams.height = AppUtils.dpToPxInt(context, 40)
            setImageResource(R.drawable.ic_profiles)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_general))
            background = ContextCompat.getDrawable(context, R.drawable.bg_gray_circle_stroke)
        }

        followBtn.apply {
            // editProfileBtn has not been measured when configure runs, so these reads give 0. In
            // a ConstraintLayout that means match constraints, so the button takes its size from
            // editProfileBtn's four edges, which bind connects it to.
            layoutParams.width = editProfileBtn.width
            layoutParams.height = editProfileBtn.height
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 4), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 4))
            text = context.getString(R.string.edit_profile_txt)
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            isAllCaps = false
            rippleColor = ContextCompat.getColorStateList(context, R.color.seek_bar_color)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.btn_color)
        }

        unfollowBtn.apply {
            // The same zero-size matching as followBtn, so both buttons occupy exactly the slot of
            // editProfileBtn.
            layoutParams.width = editProfileBtn.width
            layoutParams.height = editProfileBtn.height
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 4), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 4))
            text = context.getString(R.string.su_account_list_following_btn)
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            isAllCaps = false
            rippleColor = ContextCompat.getColorStateList(context, R.color.seek_bar_color)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
        }

        // Social media buttons
        instagramBtn.apply {
            // Each social button is a 36 dp square with 8 dp padding on the inner-shadow
            // background; the four differ only in icon.
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
            layoutParams.width = AppUtils.dpToPxInt(context, 36)
            layoutParams.height = AppUtils.dpToPxInt(context, 36)
            setImageResource(R.drawable.ic_afr_social_instagram)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_general))
            background = ContextCompat.getDrawable(context, R.drawable.bg_round_inner_shadow)
        }

        facebookBtn.apply {
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
            layoutParams.width = AppUtils.dpToPxInt(context, 36)
            layoutParams.height = AppUtils.dpToPxInt(context, 36)
            setImageResource(R.drawable.ic_afr_social_facebook)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_general))
            background = ContextCompat.getDrawable(context, R.drawable.bg_round_inner_shadow)
        }

        tiktokBtn.apply {
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
            layoutParams.width = AppUtils.dpToPxInt(context, 36)
            layoutParams.height = AppUtils.dpToPxInt(context, 36)
            setImageResource(R.drawable.ic_afr_social_tiktok)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_general))
            background = ContextCompat.getDrawable(context, R.drawable.bg_round_inner_shadow)
        }

        youtubeBtn.apply {
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
            layoutParams.width = AppUtils.dpToPxInt(context, 36)
            layoutParams.height = AppUtils.dpToPxInt(context, 36)
            setImageResource(R.drawable.ic_afr_social_youtube)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_general))
            background = ContextCompat.getDrawable(context, R.drawable.bg_round_inner_shadow)
        }

        moreSocialMediaAccountsBtn.apply {
            setPadding(AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8), AppUtils.dpToPxInt(context, 8))
            layoutParams.width = AppUtils.dpToPxInt(context, 36)
            layoutParams.height = AppUtils.dpToPxInt(context, 36)
            setImageResource(R.drawable.ic_three_dots)
            // Rotation happens at draw time, so the icon turns a quarter turn while the 36 dp
            // bounds used by the constraints stay the same.
            rotation = 90f
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_general)
            setBackgroundColor(ContextCompat.getColor(context, R.color.bg_general))
            background = ContextCompat.getDrawable(context, R.drawable.bg_round_inner_shadow)
        }

        // Stats labels and counts
        clipsLabel.apply {
            // Label texts are set once here; bind never changes them and only refreshes the three
            // count views.
            setTextSafe(context.getString(R.string.clips_txt))
            setTextColor(ContextCompat.getColor(context, R.color.description_text_color))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 14f
        }

        clipsCount.apply {
            // The 16 dp side padding widens each count. Its label is constrained to the count's
            // start and end edges, so the label centers under the padded count.
            setPadding(AppUtils.dpToPxInt(context, 16), 0, AppUtils.dpToPxInt(context, 16), 0)
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 16f
        }

        followersLabel.apply {
            setTextSafe(context.getString(R.string.followers_txt))
            setTextColor(ContextCompat.getColor(context, R.color.description_text_color))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 14f
        }

        followersCount.apply {
            setPadding(AppUtils.dpToPxInt(context, 16), 0, AppUtils.dpToPxInt(context, 16), 0)
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 16f
        }

        followingLabel.apply {
            setTextSafe(context.getString(R.string.following_txt))
            setTextColor(ContextCompat.getColor(context, R.color.description_text_color))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 14f
        }

        followingCount.apply {
            setPadding(AppUtils.dpToPxInt(context, 16), 0, AppUtils.dpToPxInt(context, 16), 0)
            setTextColor(ContextCompat.getColor(context, R.color.primary_color))
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            textSize = 16f
        }
    }

    /**
     * Every branch below sets both the shown and the hidden state, so rebinding for another user
     * carries no visibility over. If section.user is null, the texts come out empty and the stats
     * are still shown. The own-profile branch is then taken when the current user or its id is
     * also null, because null equals null.
     */
    override fun bind(section: Section) {
        avatarImage.loadImage(
            url = section.user?.image,
            placeholder = R.drawable.ic_img_placeholder_profile
        )

        // A blank username hides the label, and the other branch shows it again.
        val hasUsername = !section.user?.username.isNullOrBlank()
        if (hasUsername) {
            usernameLabel.visibility = View.VISIBLE
            usernameLabel.setTextSafe(section.user?.username)
        } else {
            usernameLabel.visibility = View.GONE
        }

        // Read once for the blank check, which treats an empty string and whitespace the same as
        // null.
        val biodata = section.user?.bio
        if (!biodata.isNullOrBlank()) {
            bioLabel.visibility = View.VISIBLE
            bioLabel.setTextSafe(section.user?.bio)
        } else {
            bioLabel.visibility = View.GONE
        }

        // This plain name is overwritten a few steps later by the HTML-built name, which can carry
        // the flag.
        nameLabel.setTextSafe(section.user?.name)

        // Handle joined time
        val hasCreatedAt = !section.user?.createdAt.isNullOrBlank()
        if (hasCreatedAt) {
            // createdAt is known to be non-blank here, so the 0L fallback only covers a null user.
            // Text that is not a whole number makes toLong throw NumberFormatException. The parsed
            // value becomes the reference time of the RelativeTimeTextView.
            val createdAtTime = section.user?.createdAt?.toLong() ?: 0L
            joinedTimeText.visibility = View.VISIBLE
            joinedTimeText.setReferenceTime(createdAtTime)
        } else {
            joinedTimeText.visibility = View.GONE
        }

        // The flag is appended only when isVerified is exactly false, not when it is null. For
        // name "Ana" with isVerified false, the result is "Ana " followed by a colored font tag
        // around the kid_flag string. For a verified null name, the result is a single space.
        val formattedUserName = "${section.user?.name.orEmpty()} ${if(section.user?.isVerified == false) "<font color=\"#B40404\"> ${context.getString(R.string.kid_flag)} </font>" else ""}"
        // The flags argument exists only from API 24 (N), so older devices use the single-argument
        // form, which also turns the font tag into a colored span.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(formattedUserName, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(formattedUserName)
        }
        nameLabel.text = spanned
        // A lone space parses to blank text and hides the label, while a flag with no name still
        // leaves visible text, so the label stays shown.
        if (nameLabel.text.isNullOrBlank()){
            nameLabel.visibility= View.GONE
        } else nameLabel.visibility = View.VISIBLE

        // The counts are passed straight to setTextSafe without formatting.
        val clipsCountValue = section.user?.clipsCount
        clipsCount.setTextSafe(clipsCountValue)
        followersCount.setTextSafe(section.user?.followers)
        followingCount.setTextSafe(section.user?.following)
        // These are reset to visible on every bind because setUpKidsFeaturesVisibility may have
        // hidden them for an earlier user.
        clipsCount.makeVisible()
        clipsLabel.makeVisible()
        followersCount.makeVisible()
        followersLabel.makeVisible()
        followingCount.makeVisible()
        followingLabel.makeVisible()

        // Compares the shown user's id with the signed-in user's id from UserSession to pick
        // own-profile controls over follow controls.
        if (section.user?.id == UserSession.getCurrentUser()?.id) {
            editProfileBtn.visibility = View.VISIBLE
            profilesBtn.visibility= View.VISIBLE
            followBtn.visibility = View.GONE
            unfollowBtn.visibility = View.GONE
            // The kid check runs only here, so a kid account's own stats and buttons are hidden,
            // while the same account viewed by others is not changed by isKid.
            setUpKidsFeaturesVisibility(section.user?.isKid)
        } else {
            profilesBtn.visibility= View.GONE
            // Hides editProfileBtn, leaving it invisible rather than gone, and shows either follow
            // or unfollow on top of its slot.
            setFollowingBtnsVisibility(section.user)
        }

        setSocialMediaBtnsVisibility(section.user?.links)
        // Listeners are recreated on every bind so each one holds the user of the current Section
        // rather than an earlier one.
        setClickListeners(section.user)

        val numberOfLinks = section.user?.links?.linksCount() ?: 0

        // Both flags decide which button the stats row hangs from; the row uses the follow buttons
        // only when both flags are non-null.
        val isFollowingHe = section.user?.isFollowingHim
        val isFollowingMe = section.user?.isFollowingMe

        constraintSet.apply {
            // Starts from the children's current params so sizes set in configure are kept while
            // every anchor below is rewritten.
            clone(this@UserProfileView)

            // Position avatar at the very top

            connect(avatarImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            // Start and end anchors to the parent with equal 16 dp margins center the avatar
            // horizontally, and the top sits 16 dp below the padded top edge.
            connect(avatarImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            connect(avatarImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 16))

            connect(nameLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            connect(nameLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            // Avatar, name, username, joined time and bio form a vertical stack, each anchored to
            // the bottom of the one above. A view made GONE collapses to a point, so the next one
            // moves up, keeping its own margin.
            connect(nameLabel.id, ConstraintSet.TOP, avatarImage.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 16))

            connect(usernameLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            connect(usernameLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            connect(usernameLabel.id, ConstraintSet.TOP, nameLabel.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 4))

            connect(joinedTimeText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AppUtils.dpToPxInt(this@UserProfileView.context, 32))
            connect(joinedTimeText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 32))
            connect(joinedTimeText.id, ConstraintSet.TOP, usernameLabel.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 4))

            connect(bioLabel.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AppUtils.dpToPxInt(this@UserProfileView.context, 32))
            connect(bioLabel.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 32))
            connect(bioLabel.id, ConstraintSet.TOP, joinedTimeText.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 4))

            // Buttons section
            connect(profilesBtn.id, ConstraintSet.BOTTOM, avatarImage.id, ConstraintSet.BOTTOM)
            connect(profilesBtn.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(profilesBtn.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            setVerticalBias(profilesBtn.id, 1f)
            setHorizontalBias(profilesBtn.id, 0.6f)

            // The left-to-right order of the packed button row: sectionIcon, editProfileBtn, then
            // the four social buttons and the more button. Its seven ids give six neighbor pairs
            // for the loop below.
            val idsToBeArranged = intArrayOf(
                sectionIcon.id,
                editProfileBtn.id,
                instagramBtn.id,
                facebookBtn.id,
                tiktokBtn.id,
                youtubeBtn.id,
                moreSocialMediaAccountsBtn.id
            )

            val marginSocialButtons = AppUtils.dpToPxInt(this@UserProfileView.context, 4)

            // Treat the groups as a chain horizontally
            connect(sectionIcon.id, ConstraintSet.TOP, bioLabel.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 32))
            connect(sectionIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            connect(editProfileBtn.id, ConstraintSet.START, sectionIcon.id, ConstraintSet.END)
            connect(editProfileBtn.id, ConstraintSet.TOP, sectionIcon.id, ConstraintSet.TOP)
            connect(editProfileBtn.id, ConstraintSet.BOTTOM, sectionIcon.id, ConstraintSet.BOTTOM)

            // followBtn and unfollowBtn are not in the chain; pinning all four edges to
            // editProfileBtn stacks them exactly over its slot.
            connect(followBtn.id, ConstraintSet.START, editProfileBtn.id, ConstraintSet.START)
            connect(followBtn.id, ConstraintSet.END, editProfileBtn.id, ConstraintSet.END)
            connect(followBtn.id, ConstraintSet.TOP, editProfileBtn.id, ConstraintSet.TOP)
            connect(followBtn.id, ConstraintSet.BOTTOM, editProfileBtn.id, ConstraintSet.BOTTOM)

            connect(unfollowBtn.id, ConstraintSet.START, editProfileBtn.id, ConstraintSet.START)
            connect(unfollowBtn.id, ConstraintSet.END, editProfileBtn.id, ConstraintSet.END)
            connect(unfollowBtn.id, ConstraintSet.TOP, editProfileBtn.id, ConstraintSet.TOP)
            connect(unfollowBtn.id, ConstraintSet.BOTTOM, editProfileBtn.id, ConstraintSet.BOTTOM)

            // These start anchors are rewritten by the loop below with the 4 dp margin; only the
            // shared top and bottom alignment set here stays as is.
            connect(instagramBtn.id, ConstraintSet.START, editProfileBtn.id, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 4))
            connect(instagramBtn.id, ConstraintSet.TOP, editProfileBtn.id, ConstraintSet.TOP)
            connect(instagramBtn.id, ConstraintSet.BOTTOM, editProfileBtn.id, ConstraintSet.BOTTOM)

            connect(facebookBtn.id, ConstraintSet.START, instagramBtn.id, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 4))
            connect(facebookBtn.id, ConstraintSet.TOP, instagramBtn.id, ConstraintSet.TOP)
            connect(facebookBtn.id, ConstraintSet.BOTTOM, instagramBtn.id, ConstraintSet.BOTTOM)

            connect(tiktokBtn.id, ConstraintSet.START, facebookBtn.id, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 4))
            connect(tiktokBtn.id, ConstraintSet.TOP, facebookBtn.id, ConstraintSet.TOP)
            connect(tiktokBtn.id, ConstraintSet.BOTTOM, facebookBtn.id, ConstraintSet.BOTTOM)

            connect(youtubeBtn.id, ConstraintSet.START, tiktokBtn.id, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 4))
            connect(youtubeBtn.id, ConstraintSet.TOP, tiktokBtn.id, ConstraintSet.TOP)
            connect(youtubeBtn.id, ConstraintSet.BOTTOM, tiktokBtn.id, ConstraintSet.BOTTOM)

            connect(moreSocialMediaAccountsBtn.id, ConstraintSet.START, youtubeBtn.id, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 4))
            connect(moreSocialMediaAccountsBtn.id, ConstraintSet.TOP, youtubeBtn.id, ConstraintSet.TOP)
            connect(moreSocialMediaAccountsBtn.id, ConstraintSet.BOTTOM, youtubeBtn.id, ConstraintSet.BOTTOM)
            connect(moreSocialMediaAccountsBtn.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)


            // For each i from 0 to 5, the loop links the view at i to the view at i + 1 in both
            // directions, which makes a chain. For example, i = 0 joins sectionIcon's end to
            // editProfileBtn's start and back; i = 5 joins youtubeBtn to
            // moreSocialMediaAccountsBtn.
            for (i in 0..5) {
                val currentId = idsToBeArranged[i]
                val endConnectionId = idsToBeArranged[i + 1]
                connect(currentId, ConstraintSet.END, endConnectionId, ConstraintSet.START, marginSocialButtons)
                connect(endConnectionId, ConstraintSet.START, currentId, ConstraintSet.END, marginSocialButtons)
            }


            // Tying the chain's two ends to the parent edges lets the packed style center the
            // whole group; gone members take no width, so the row closes up around them.
            connect(idsToBeArranged[0], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(idsToBeArranged[idsToBeArranged.size - 1], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            setHorizontalChainStyle(idsToBeArranged[0], ConstraintSet.CHAIN_PACKED)

            // Position followers/following row below buttons
            if (isFollowingHe != null && isFollowingMe != null) {
                if (isFollowingHe) {
                    connect(clipsCount.id, ConstraintSet.TOP, unfollowBtn.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
                } else {
                    connect(clipsCount.id, ConstraintSet.TOP, followBtn.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
                }
            } else {
                connect(clipsCount.id, ConstraintSet.TOP, editProfileBtn.id, ConstraintSet.BOTTOM, AppUtils.dpToPxInt(this@UserProfileView.context, 16))
            }

            // The three counts are linked to each other in both directions and to the parent with
            // 12 dp margins, forming a spread chain that splits the width between them.
            connect(clipsCount.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, AppUtils.dpToPxInt(this@UserProfileView.context, 12))
            connect(clipsCount.id, ConstraintSet.END, followersCount.id, ConstraintSet.START)

            connect(clipsLabel.id, ConstraintSet.TOP, clipsCount.id, ConstraintSet.BOTTOM)
            connect(clipsLabel.id, ConstraintSet.START, clipsCount.id, ConstraintSet.START)
            connect(clipsLabel.id, ConstraintSet.END, clipsCount.id, ConstraintSet.END)

            connect(followersCount.id, ConstraintSet.TOP, clipsCount.id, ConstraintSet.TOP)
            connect(followersCount.id, ConstraintSet.BOTTOM, clipsCount.id, ConstraintSet.BOTTOM)
            connect(followersCount.id, ConstraintSet.START, clipsCount.id, ConstraintSet.END)
            connect(followersCount.id, ConstraintSet.END, followingCount.id, ConstraintSet.START)

            connect(followersLabel.id, ConstraintSet.TOP, followersCount.id, ConstraintSet.BOTTOM)
            connect(followersLabel.id, ConstraintSet.START, followersCount.id, ConstraintSet.START)
            connect(followersLabel.id, ConstraintSet.END, followersCount.id, ConstraintSet.END)

            connect(followingCount.id, ConstraintSet.TOP, followersCount.id, ConstraintSet.TOP)
            connect(followingCount.id, ConstraintSet.BOTTOM, followersCount.id, ConstraintSet.BOTTOM)
            connect(followingCount.id, ConstraintSet.START, followersCount.id, ConstraintSet.END)
            connect(followingCount.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppUtils.dpToPxInt(this@UserProfileView.context, 12))

            connect(followingLabel.id, ConstraintSet.TOP, followingCount.id, ConstraintSet.BOTTOM)
            connect(followingLabel.id, ConstraintSet.START, followingCount.id, ConstraintSet.START)
            connect(followingLabel.id, ConstraintSet.END, followingCount.id, ConstraintSet.END)
        }

        // Hands over the rebuilt set, which the layout applies to its children.
        setConstraintSet(constraintSet)
    }

    /**
     * Each listener gets this view, the user and an index: 0 for Instagram, 1 for Facebook, 2 for
     * TikTok and 3 for YouTube. Hidden buttons get listeners too.
     */
    private fun setClickListeners(user: UserProfile?) {
        instagramBtn.setOnClickListener(ProfileActionListener(this, user, 0))
        facebookBtn.setOnClickListener(ProfileActionListener(this, user, 1))
        tiktokBtn.setOnClickListener(ProfileActionListener(this, user, 2))
        youtubeBtn.setOnClickListener(ProfileActionListener(this, user, 3))
    }

    private fun setFollowingBtnsVisibility(user: UserProfile?) {
        // INVISIBLE rather than GONE keeps editProfileBtn's measured slot, which the follow
        // buttons match in size and the stats row may hang from.
        editProfileBtn.makeInvisible()
        if (user?.isFollowingHim == true) {
            followBtn.makeGone()
            unfollowBtn.makeVisible()
        } else {
            unfollowBtn.makeGone()
            followBtn.makeVisible()
            // A user who already follows the viewer gets the follow-back text, and any other user
            // gets the plain follow text; the text is reset on every bind.
            if (user?.isFollowingMe == true) {
                followBtn.text = context.getString(R.string.follow_back)
            } else {
                followBtn.text = context.getString(R.string.follow_txt)
            }
        }
    }

    /**
     * Facebook and Instagram show whenever their links are non-blank, and TikTok and YouTube then
     * fill only what is left of a two-button limit. With all four links, only Facebook and
     * Instagram show; with only TikTok and YouTube, both show. The chain order, not this check
     * order, decides where they appear.
     */
    private fun setSocialMediaBtnsVisibility(links: UserSocialMediaLinks?) {
        val facebook = links?.facebook
        var visibleChildIndex = 0
        if (!facebook.isNullOrBlank()) {
            facebookBtn.makeVisible()
            visibleChildIndex++
        } else {
            facebookBtn.makeGone()
        }

        val instagram = links?.instagram
        if (!instagram.isNullOrBlank()) {
            instagramBtn.makeVisible()
            visibleChildIndex++
        } else {
            instagramBtn.makeGone()
        }

        val tiktok = links?.tiktok
        // Visible only if fewer than two buttons are already shown.
        if (!tiktok.isNullOrBlank() && visibleChildIndex < 2) {
            tiktokBtn.makeVisible()
            visibleChildIndex++
        } else {
            tiktokBtn.makeGone()
        }

        val youtube = links?.youtube
        if (!youtube.isNullOrBlank() && visibleChildIndex < 2) {
            // The counter is not raised here, since no later button reads it.
            youtubeBtn.makeVisible()
        } else {
            youtubeBtn.makeGone()
        }

        // Uses the model's own linksCount, with null links counting as 0, so the more button
        // appears only for three or more links.
        val linksCount = links?.linksCount() ?: 0
        if (linksCount > 2){
            moreSocialMediaAccountsBtn.makeVisible()
        } else {
            moreSocialMediaAccountsBtn.makeGone()
        }
    }

    /**
     * For a kid account, this hides the follow buttons, all six stat views and the edit button.
     */
    private fun setUpKidsFeaturesVisibility(isKid: Boolean?) {
        if (isKid == true) {
            followBtn.makeGone()
            unfollowBtn.makeGone()
            clipsCount.makeGone()
            clipsLabel.makeGone()
            followersCount.makeGone()
            followersLabel.makeGone()
            followingCount.makeGone()
            followingLabel.makeGone()
            editProfileBtn.makeGone()
            profilesBtn.makeVisible()
        }
        // This check runs for every account and overrides the makeVisible above, so UserSession
        // alone decides the final state of profilesBtn on the user's own profile.
        if (UserSession.shouldShowProfilesBtn()) {
            profilesBtn.makeVisible()
        } else {
            profilesBtn.makeGone()
        }
    }

    /**
     * A string that URLUtil rejects, such as a bare host with no scheme, never reaches
     * startActivity and produces the invalid-url snackbar instead.
     */
    fun openUrl(url: String) {
        // isValidUrl accepts strings that begin with a scheme it recognises, such as http or
        // https, and Uri.parse turns them into the data of an ACTION_VIEW intent.
        val webIntent = if (URLUtil.isValidUrl(url)) Intent(Intent.ACTION_VIEW, Uri.parse(url)) else null
        if (webIntent != null) {
            context?.startActivity(webIntent)
        } else {
            showSnackbar(context.getString(R.string.invalid_redirect_url))
        }
    }
}
