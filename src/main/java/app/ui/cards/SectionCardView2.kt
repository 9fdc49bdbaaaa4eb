/*
 * SectionCardView2 is a detail card for one post: it fills an inflated binding from a Section's
 * PostInfo and keeps the download button in step with download progress. bind is the entry point.
 * It sets the header, rating and info line, genre chips, description and watch progress, then the
 * toggle icons, then a movie or series layout, and then the download state. The favorite and
 * subscribed fields are written by bind before the helpers that read them, so that order must be
 * kept. progressAnimator is shared by updateDownloadState and onDetachedFromWindow, so a running
 * animation is always cancelled before it is replaced or the view leaves the window. Click
 * handling is wired separately through setOnThreeDotsClickListener.
 */
package app.ui.cards

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Layout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.widget.ImageViewCompat

import unnamed.setTextSafe as applyText
import unnamed.inflateBinding
import unnamed.loadImage
import unnamed.makeGone
import unnamed.makeVisible
import app.ui.binding.DetailCardBinding

import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.EnumLikeStatus
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.currentUser
import co.torvotro.cinema.utilities.dpToPxInt
import co.torvotro.cinema.utilities.formatCount
import co.torvotro.cinema.utilities.AppUtils.formatDuration
import co.torvotro.cinema.utilities.getScreenWidth
import co.torvotro.cinema.utilities.hasLogin
import co.torvotro.cinema.utilities.hasPremium
import co.torvotro.cinema.utilities.parseColorSafe

import com.orhanobut.hawk.Hawk
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.max
import co.torvotro.cinema.utilities.AppUtils.parseColorSafe
import co.torvotro.cinema.utilities.AppUtils.getScreenWidth

@SuppressLint("ViewConstructor")
class SectionCardView2(context: Context) : BaseSectionView(context, null) {

    /**
     * Inflated with attach set to true, so the card layout becomes this view's content, and every
     * member reaches its child views through b.
     */
    val b: DetailCardBinding = inflateBinding(R.layout.card_post_info, true)
    /**
     * Copied from PostInfo in bind, falling back to "NONE" when the post or its status is missing.
     */
    var likeStatus = "NONE"
    /**
     * Set by bind before setFavoriteBtn runs, so the favourite icon reflects the post being bound.
     */
    var favorite = false
    /**
     * Set by bind and read both by setSubscribedBtn and by the subscribe hint in setViewAsSeries.
     */
    var subscribed = false

    /**
     * Terminal state: the button is disabled so it can't be pressed again, the icon is tinted with
     * the post colour or the fallback red, and the progress bar is hidden.
     */
    private fun setDownloadCtaAsCompleted(bgColor: String?) {
        b.primaryButton.isEnabled = false
        b.primaryButton.apply {
            applyText(this@SectionCardView2.context.getString(R.string.downloaded))
            setIconResource(R.drawable.downloads)
            iconTint = ColorStateList.valueOf(
                parseColorSafe(this@SectionCardView2.context, bgColor ?: "#AC181F", "#AC181F")
            )
        }
        b.progressBar.makeGone()
    }

    /**
     * Same shape as the completed state but with the failure text; the button stays disabled until
     * a later call passes a status that re-enables it.
     */
    private fun setDownloadCtaAsError(bgColor: String?) {
        b.primaryButton.isEnabled = false
        b.primaryButton.apply {
            applyText(this@SectionCardView2.context.getString(R.string.download_failed))
            setIconResource(R.drawable.downloads)
            iconTint = ColorStateList.valueOf(
                parseColorSafe(this@SectionCardView2.context, bgColor ?: "#AC181F", "#AC181F")
            )
        }
        b.progressBar.makeGone()
    }

    /**
     * Picks the button look from status. ERROR and COMPLETED go to their helpers, PROGRESS, PAUSE
     * and START show an animated percentage, and anything else, including null, falls through to
     * the idle Download look. For example, status PROGRESS with the bar at 40 and percent 75
     * animates 40 to 75 over 900 ms. A percent of 150 is first clamped to 100.
     */
    fun updateDownloadState(percent: Int, status: String?, bgColor: String?) {
        // Any status other than PROGRESS or START drops the running animation, so stale frames
        // can't overwrite the finished, failed or idle text that follows.
        if (status != "PROGRESS" && status != "START") {
            progressAnimator?.cancel()
            progressAnimator = null
        }
        when (status) {
            "ERROR" -> return setDownloadCtaAsError(bgColor)
            "PROGRESS", "PAUSE", "START" -> {
                // Clamping keeps the animator target inside the progress bar's 0 to 100 range.
                val target = percent.coerceIn(0, 100)
                b.primaryButton.apply {
                    isEnabled = true
                    setIconResource(R.drawable.downloads)
                    iconTint = ColorStateList.valueOf(
                        parseColorSafe(this@SectionCardView2.context, bgColor ?: "#AC181F", "#AC181F")
                    )
                }

                b.progressBar.apply {
                    setIndicatorColor(
                        parseColorSafe(this@SectionCardView2.context, bgColor ?: "#AC181F", "#AC181F")
                    )
                    makeVisible()
                }
                // Cancelling first means only one animator writes to the bar and the text at a
                // time, even when updates arrive faster than 900 ms.
                progressAnimator?.cancel()
                val cur = b.progressBar.progress
                // When the bar is already at the target there is nothing to animate, so only the
                // text is refreshed.
                if (cur == target) {
                    b.primaryButton.applyText(context.getString(R.string.downloading_percent, target))
                } else {
                    val animator = ValueAnimator.ofInt(cur, target).apply {
                        duration = 900L
                        interpolator = LinearInterpolator()
                        // Each frame writes the same value to the label and the bar, so the two
                        // stay in step during the animation.
                        addUpdateListener { anim ->
                            val value = anim.animatedValue as Int
                            b.primaryButton.text =
                                context.getString(R.string.downloading_percent, value)
                            b.progressBar.progress = value
                        }
                    }
                    animator.start()
                    // Kept so that the next update or a detach can cancel it.
                    progressAnimator = animator
                }
                return
            }

            "COMPLETED" -> return setDownloadCtaAsCompleted(bgColor)
        }
        // Reached when status matches none of the cases above; the icon is tinted white instead of
        // with the post colour.
        b.primaryButton.apply {
            isEnabled = true
            applyText(this@SectionCardView2.context.getString(R.string.download))
            setIconResource(R.drawable.downloads)
            iconTint = ColorStateList.valueOf(
                parseColorSafe(this@SectionCardView2.context, "#FFFFFF", "#AC181F")
            )
        }
        b.progressBar.makeGone()
    }

    /**
     * Hides the view for a null or blank description. Otherwise it sets the text and waits for the
     * first pre-draw, when a layout exists, to check for truncation.
     */
    private fun setDescription(model: PostInfo?) {
        val text = model?.description
        val tv = b.titleView
        if (text.isNullOrBlank()) {
            tv.makeGone(); return
        }
        tv.makeVisible()
        tv.text = text
        tv.doOnPreDraw { v ->
            val descTv = v as TextView
            val layout: Layout? = descTv.layout
            // With no layout yet, the full text is only stored in the tag and no line limit is
            // applied.
            if (layout == null) {
                tv.tag = text
                return@doOnPreDraw
            }
            // lineCount is 0 for an empty layout, which gives -1 here, hence the check against 0
            // before querying the ellipsis.
            val lastLine = layout.lineCount - 1
            val ellipsized = lastLine >= 0 && layout.getEllipsisCount(lastLine) > 0
            // A truncated last line caps the view at three lines unless maxLines is already 4. The
            // full text is kept in the tag.
            if (ellipsized && descTv.maxLines != 4) {
                descTv.maxLines = 3
                descTv.text = text
                descTv.tag = text
            }
        }
    }

    private fun setFavoriteBtn(bgColor: String?) {
        setToggleIcon(
            b.row3Icon,
            R.drawable.ic_favourite_added,
            R.drawable.ic_favourite_add,
            favorite,
            bgColor
        )
    }


    /**
     * Old chips are removed first so that rebinding a card doesn't stack duplicates. A null or
     * empty list hides the container.
     */
    private fun setGenre(genres: ArrayList<String>?) {
        b.tagsLayout.removeAllViews()
        if (genres.isNullOrEmpty()) {
            b.tagsLayout.makeGone(); return
        }
        b.tagsLayout.makeVisible()
        val margin = context.dpToPxInt(8)
        // One bold, single-line pill TextView per label, each with 8 dp end and bottom margins so
        // the chips wrap with even gaps.
        genres.forEach { label ->
            val chip = TextView(context).apply {
                setBackgroundResource(R.drawable.pill_btn_bg)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                textSize = 12f
                setTypeface(typeface, Typeface.BOLD)
                setPadding(
                    context.dpToPxInt(12), context.dpToPxInt(6),
                    context.dpToPxInt(12), context.dpToPxInt(6)
                )
                gravity = Gravity.CENTER
                maxLines = 1
                text = label
            }
            b.tagsLayout.addView(chip, ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginEnd = margin
                bottomMargin = margin
            })
        }
    }

    /**
     * Negative values become 0, and progress is clamped to at most length. For example, length
     * 5400 and progress 6000 give 5400 of 5400. A missing post gives max and progress of 0.
     */
    private fun setProgressView(model: PostInfo?) {
        val length: Int = max(0L, model?.length ?: 0L).toInt()
        val progress = max(0L, model?.continueWatchingProgress ?: 0L).coerceIn(0L, length.toLong()).toInt()
        b.smallSpinner.max = length
        b.smallSpinner.progress = progress
    }

    private fun setSubscribedBtn(bgColor: String?) {
        setToggleIcon(
            b.bottomIcon,
            R.drawable.ic_subscribed,
            R.drawable.ic_subscribe,
            subscribed,
            bgColor
        )
    }

    /**
     * Movie layout: the backdrop image is loaded with a placeholder and clipped to its outline.
     * Extra actions need a login. The play button shows for premium users or when an episodeId
     * exists. The watch-party and download buttons need premium.
     */
    private fun setViewAsMovie(postInfo: PostInfo?) {
        b.actionIcon.loadImage(postInfo?.image, R.drawable.ic_backdrop_placeholder)

        b.actionIcon.clipToOutline = true

        if (hasLogin()) {
            b.extraLayout.makeVisible()
        } else {
            b.extraLayout.makeGone()
        }

        if (hasPremium() || postInfo?.episodeId != null) {
            b.secondaryButton.makeVisible()
        } else {
            b.secondaryButton.makeGone()
        }

        if (hasPremium()) {
            b.bottomButton.makeVisible()
        } else {
            b.bottomButton.makeGone()
        }

        if (hasPremium()) {
            b.primaryButton.makeVisible()
        } else {
            b.primaryButton.makeGone()
        }

        // The watch-progress bar needs all three conditions: a positive length, a "JWT" entry in
        // Hawk and premium. Otherwise it is hidden.
        if ((postInfo?.length ?: 0L) > 0L && Hawk.contains("JWT") && hasPremium()) {
            b.smallSpinner.progressTintList =
                ColorStateList.valueOf(
                    parseColorSafe(
                        b,
                        postInfo?.backgroundColor ?: "#AC181F",
                        "#AC181F"
                    )
                )

            b.smallSpinner.makeVisible()
        } else {
            b.smallSpinner.makeGone()
        }
    }

    /**
     * Series layout hides every movie-only view. The subscribe row and the extra row show only
     * when the user is logged in.
     */
    private fun setViewAsSeries(postInfo: PostInfo?) {

        if (hasLogin()) {
            b.bottomLayout.makeVisible()
        } else {
            b.bottomLayout.makeGone()
        }

        if (hasLogin()) {
            b.extraLayout.makeVisible()
        } else {
            b.extraLayout.makeGone()
        }
        b.actionIcon.makeGone()
        b.secondaryButton.makeGone()
        b.primaryButton.makeGone()
        b.bottomButton.makeGone()
        b.smallSpinner.makeGone()

        if (!subscribed && hasPremium()) {
            // The subscribe hint is shown while its counter is below five
            if (Hawk.get("USER_SAW_SUBSCRIBE_BALLOON_1", 0) < 5) {
                val anchor: View = b.bottomLayout
                val balloon = Balloon.Builder(anchor.context).apply {
                    setArrowOrientation(ArrowOrientation.BOTTOM)
                    setWidthRatio(0.85f)
                    setHeight(BalloonSizeSpec.WRAP)
                    setMargin(8)
                    setPadding(16)
                    setCornerRadius(8f)
                    setTextSize(15f)
                    setTextGravity(Gravity.START)
                    setText(this@SectionCardView2.context.getString(R.string.keep_track_of_latest_episodes))
                    setTextColorResource(R.color.white)
                    setBackgroundColorResource(R.color.cinema_main)
                    setBalloonAnimation(BalloonAnimation.FADE)
                    // Tying the balloon to lifecycleOwner lets the Balloon library dismiss it when
                    // that lifecycle ends.
                    setLifecycleOwner(lifecycleOwner)
                    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                }.build()
                // The hint is drawn above bottomLayout, with its arrow pointing down at the
                // anchor.
                balloon.showAlignTop(anchor)
                balloon.setOnBalloonDismissListener {
                    Hawk.put(
                        "USER_SAW_SUBSCRIBE_BALLOON_1",
                        Hawk.get("USER_SAW_SUBSCRIBE_BALLOON_1", 0) + 1
                    )
                }
            }
        }
    }

    /**
     * Wires the card's buttons to [callback] for [section]: each toggle/action button gets its
     * SectionClickListener mode, the report row and the download button a DownloadReportListener.
     */
    fun setOnThreeDotsClickListener(callback: co.torvotro.cinema.view.adapters.ClickCallback, section: Section) {
        b.footerLayout.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_LIKE))
        b.row1Layout.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_DISLIKE))
        b.row3Layout.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_LINK))
        b.bottomLayout.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_SUBSCRIBE))
        b.extraLayout2.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_SHARE))
        b.headerLayout.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_ADD))
        b.secondaryButton.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_PLAY))
        b.bottomButton.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_WATCH_PARTY))
        b.titleView.setOnClickListener(SectionClickListener(this, callback, section, SectionClickListener.BUTTON_DESCRIPTION))
        // The third argument tells the two DownloadReportListener instances apart: 0 for the extra
        // row and 1 for the download button.
        b.extraLayout.setOnClickListener(DownloadReportListener(this, callback, 0))
        b.primaryButton.setOnClickListener(DownloadReportListener(this, callback, 1))
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    override fun bind(section: Section) {
        // A non-blank logo replaces the text title. Otherwise the title text is shown and the logo
        // view is hidden.
        val postInfo = section.postInfo
        val logo = postInfo?.logo
        if (!logo.isNullOrBlank()) {
            b.footerIconEnd.makeVisible()
            b.footerIconEnd.loadImage(logo)
            b.bottomLabel.makeGone()
        } else {
            b.footerIconEnd.makeGone()
            b.bottomLabel.makeVisible()
            b.bottomLabel.applyText(section.postInfo?.title)
        }
        b.captionView.applyText(section.postInfo?.rating?.value)
        // Hyphens in the age rating are shown as spaces.
        b.loadingLabel.applyText(section.postInfo?.rating?.age?.replace('-', ' '))
        // These fields must be assigned before setFavoriteBtn, setSubscribedBtn and
        // setViewAsSeries run, because they read them.
        likeStatus = section.postInfo?.likeStatus ?: "NONE"
        favorite = section.postInfo?.isFavorite ?: false
        subscribed = section.postInfo?.isSubscribed ?: false
        b.footerSubtitle.applyText(section.postInfo?.likes)
        b.footerTitle.applyText(section.postInfo?.dislikes)
        val details = section.postInfo
        // Builds the info line from the year, then the movie duration or series season, then the
        // view count. Each part is skipped when missing or not positive, and a null post gives an
        // empty string. A series with season 0 and 0 views therefore shows only its year.
        val infoText = if (details == null) {
            ""
        } else {
            val parts = ArrayList<String>()
            // releaseDate is taken as epoch milliseconds and shortened to its year. A missing date
            // leaves the year out.
            val year = details.releaseDate?.let { SimpleDateFormat("yyyy").format(Date(it)) }
            if (!year.isNullOrBlank()) {
                parts.add(year)
            }
            val postType = EnumPost.type(details.type)
            if (postType == EnumPost.MOVIE) {
                val length = details.lengthMillis
                if (length > 0L) {
                    // Duration applies only to movies and only when lengthMillis is positive.
                    parts.add(formatDuration(2, length))
                }
            } else if (postType == EnumPost.SERIES) {
                details.seasonNumber?.takeIf { it > 0 }?.let { season ->
                    parts.add(context.getString(R.string.season) + " " + season)
                }
            }
            details.views?.takeIf { it > 0 }?.let { views ->
                parts.add(formatCount(views) + " " + context.getString(R.string.views))
            }
            // Parts are separated by a middle dot padded with en spaces
            parts.joinToString("\u2002\u00b7\u2002")
        }
        b.subtitleView.applyText(infoText)
        b.loadingSpinner.progressTintList =
            ColorStateList.valueOf(
                parseColorSafe(
                    b,
                    section.postInfo?.backgroundColor ?: "#AC181F",
                    "#AC181F"
                )
            )
        setGenre(section.postInfo?.genres)
        setDescription(section.postInfo)
        setProgressView(section.postInfo)
        // At most one of like and dislike is active, depending on the parsed status. Any other
        // status leaves both icons in their default white tint.
        val status = EnumLikeStatus.type(section.postInfo?.likeStatus)
        val bgColor = section.postInfo?.backgroundColor
        setToggleIcon(
            b.footerIconStart,
            R.drawable.ic_like_pressed,
            R.drawable.ic_like,
            status == EnumLikeStatus.LIKE,
            bgColor
        )
        setToggleIcon(
            b.row1Icon,
            R.drawable.ic_dislike_pressed,
            R.drawable.ic_dislike,
            status == EnumLikeStatus.DISLIKE,
            bgColor
        )
        setFavoriteBtn(section.postInfo?.backgroundColor)
        setSubscribedBtn(section.postInfo?.backgroundColor)
        val typedInfo = section.postInfo
        val type = EnumPost.type(typedInfo?.type)
        // For any other post type the layout-specific views keep whatever visibility they already
        // had.
        when (type) {
            EnumPost.MOVIE -> setViewAsMovie(typedInfo)
            EnumPost.SERIES -> setViewAsSeries(typedInfo)
            else -> Unit
        }
        // Runs after the type layout. It changes the button's text, icon, tint and enabled state
        // but never hides or shows the button itself. The progress bar is the exception: the
        // progress statuses make it visible.
        updateDownloadState(
            percent = section.postInfo?.downloadPercent ?: 0,
            status = section.postInfo?.downloadStatus,
            bgColor = section.postInfo?.backgroundColor
        )
        // Runs last, so for kid profiles it overrides the login-based visibility set by the movie
        // or series layout.
        if (currentUser()?.isKid == true) {
            b.extraLayout.makeGone()
            b.headerLayout.makeGone()
        }

        // This row is hidden on every bind.
        b.row2Layout.makeGone()
    }

    /**
     * An active icon gets selectedRes, tinted with bgColor or the red fallback. An inactive one
     * gets defaultRes tinted white, so the post colour marks only the active state.
     */
    fun setToggleIcon(
        view: ImageView,
        selectedRes: Int,
        defaultRes: Int,
        isActive: Boolean,
        bgColor: String?
    ) {
        if (isActive) {
            view.setImageResource(selectedRes)
            ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(parseColorSafe(context, bgColor ?: "#AC181F", "#AC181F"))
            )
            return
        }
        view.setImageResource(defaultRes)
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(parseColorSafe(context, "#FFFFFF", "#AC181F"))
        )
    }

    /**
     * Shared by updateDownloadState and onDetachedFromWindow; it is null whenever no animation is
     * owned.
     */
    private var progressAnimator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        // The animation is cancelled before detaching so no update listener touches the views
        // after the card leaves the window.
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDetachedFromWindow()
    }


    init {
        // The content is widened to the full screen width at construction, whatever width the
        // parent offers.
        b.contentLayout.layoutParams.width = getScreenWidth(context)

        // Children and padding areas are not clipped, so content may draw beyond this view's
        // bounds.
        clipChildren = false
        clipToPadding = false

        val radiusPx = context.dpToPxInt(6).toFloat()
        // The progress bar is clipped to a rounded outline with a 6 dp radius, converted to
        // pixels.
        b.progressBar.outlineProvider = RoundedOutlineProvider(radiusPx)
        b.progressBar.clipToOutline = true
    }

    companion object

}
