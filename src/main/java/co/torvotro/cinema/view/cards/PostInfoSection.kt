/*
 * Renders a post's header card (logo or title, ratings, like counts, views, release date, genres,
 * watch progress and action buttons) from a Section, and turns button taps into BaseClick events
 * for the caller. bind copies the post's like, favorite and subscribe state into three fields,
 * then calls a chain of private setters that tint icons and show or hide views by post type, login
 * state and network. onPostActionsClick is a separate call that wires the listeners. Those
 * listeners read and flip the same fields, retint the icons at once, then pass a clickType string
 * to the supplied callback. Taps that need an account open AuthActivity instead when no user is
 * logged in.
 */
package co.torvotro.cinema.view.cards

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity

import androidx.core.text.HtmlCompat
import androidx.core.widget.ImageViewCompat

import co.torvotro.cinema.R
import co.torvotro.cinema.databinding.CardPostInfoBinding
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.PostInfo
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.EnumLikeStatus
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.UserUtils
import co.torvotro.cinema.utilities.color
import co.torvotro.cinema.utilities.screenWidth
import co.torvotro.cinema.utilities.toDate
import co.torvotro.cinema.utilities.toTime
import co.torvotro.cinema.utilities.vibrate
import co.torvotro.cinema.view.activities.AuthActivity

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec

import unnamed.makeGone as gone
import unnamed.inflateBinding as inflateView
import unnamed.loadImage as load
import unnamed.setTextSafe as set
import unnamed.makeVisible as visible

class PostInfoSection @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : BaseSection(context, attributeSet) {

    /**
     * Inflated once, when the view is constructed; every setter below writes through this single
     * binding.
     */
    private val binding = inflateView<CardPostInfoBinding>(R.layout.card_post_info)
    /**
     * Holds the like state as one of the raw strings "NONE", "LIKE" or "DISLIKE". bind seeds it
     * from the post, and the like and dislike handlers overwrite it before sending their click, so
     * the next tap branches on the user's last tap rather than on the server value.
     */
    private var likeStatus: String = "NONE"
    /**
     * Seeded by bind and flipped by the favorite and subscribe handlers after each logged-in tap;
     * setFavoriteBtn, setSubscribedBtn and setViewAsSeries read these fields, so bind must assign
     * them before calling those setters.
     */
    private var isFavorite: Boolean = false
    private var isSubscribed: Boolean = false

    init {
        // Sets the container width to the value screenWidth returns.
        binding.container.layoutParams.width = context.screenWidth()
    }


    override fun bind(data: Section) {
        binding.apply {
            // A non-blank logo URL is loaded as an image; the title text is filled in only when
            // the logo is null or blank.
            val postLogo = data.postInfo?.logo
            if (!postLogo.isNullOrBlank())
                logo.load(postLogo)
            else title.set(data.postInfo?.title)
            rating.set(data.postInfo?.rating?.value)
            // Hyphens in the age rating become spaces, so "PG-13" is shown as "PG 13".
            pgRating.set(data.postInfo?.rating?.age?.replace('-', ' '))
            // The fields are assigned here, ahead of the setter calls below, because the favorite,
            // subscribe and series setters read them instead of taking the values as arguments.
            likeStatus = data.postInfo?.likeStatus ?: "NONE"
            isFavorite = data.postInfo?.isFavorite ?: false
            isSubscribed = data.postInfo?.isSubscribed ?: false
            numberOfLikes.set(data.postInfo?.likes)
            numberOfDisLikes.set(data.postInfo?.dislikes)
            info1.set(data.postInfo?.views)
            info2.set(data.postInfo?.releaseDate?.toLong()?.toDate())
            // Tints pgProgress with the post's color string, falling back to the fixed accent
            // string "#AC181F" when the post has no color.
            pgProgress.setProgressTintList(
                ColorStateList.valueOf(
                    binding.color(
                        data.postInfo?.backgroundColor ?: "#AC181F"
                    )
                )
            )
        }
        // Each setter receives nullable pieces of PostInfo; when postInfo is missing, they fall
        // back to defaults or leave their views as they are.
        setGenre(data.postInfo?.genres, data.postInfo?.backgroundColor)
        setProgressView(data.postInfo)
        setLikeStatus(data.postInfo?.likeStatus, data.postInfo?.backgroundColor)
        setFavoriteBtn(data.postInfo?.backgroundColor)
        setSubscribedBtn(data.postInfo?.backgroundColor)
        checkIsMovieOrSeries(data.postInfo)
        // The download icon state is set for every post type, even after the series path has
        // hidden the download button.
        setDownloadImage(data.postInfo?.downloadStatus, data.postInfo?.backgroundColor)
    }

    private fun setProgressView(postInfo: PostInfo?) {
        try {
            // Both values are Long milliseconds narrowed with toInt, and a missing value gives 0.
            // For example, lengthMillis 5400000 with continue progress 2700000 fills the bar
            // halfway. Any exception raised in this block is caught and ignored.
            binding.progress.max = postInfo?.lengthMillis?.toInt() ?: 0
            binding.progress.progress = postInfo?.continueWatchingProgressMillis?.toInt() ?: 0
        } catch (e: Exception) {
        }
    }

    private fun setGenre(genres: ArrayList<String>?, backgroundColor: String?){
        if (!genres.isNullOrEmpty()) {
            // Joins the genres with commas, then replaces each comma with a bullet wrapped in a
            // font tag of the post color. ["Drama","Crime"] becomes Drama<font color=#AC181F> •
            // </font>Crime when no color is given. An empty or null list leaves the previous genre
            // text untouched.
            val formattedGenres = TextUtils.join(",", genres)
                .replace(",", "<font color=" + (backgroundColor ?: "#AC181F") + "> • </font>")
            binding.genre.text = HtmlCompat.fromHtml(formattedGenres, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    private fun setLikeStatus(likeStatus: String?, backgroundColor: String?){
        // Tints follow the likeStatus argument taken from the post, not the field. LIKE and
        // DISLIKE tint only their own icon, NONE resets both icons to white, and any other type
        // changes nothing.
        when (EnumLikeStatus.type(likeStatus)) {
            EnumLikeStatus.LIKE -> ImageViewCompat.setImageTintList(
                binding.likeImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
            EnumLikeStatus.DISLIKE -> ImageViewCompat.setImageTintList(
                binding.dislikeImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
            EnumLikeStatus.NONE -> {
                ImageViewCompat.setImageTintList(
                    binding.dislikeImage,
                    ColorStateList.valueOf(
                        context.color(
                            "#FFFFFF"
                        )
                    )
                )
                ImageViewCompat.setImageTintList(
                    binding.likeImage,
                    ColorStateList.valueOf(
                        context.color(
                            "#FFFFFF"
                        )
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Applies the accent tint only when isFavorite is true; otherwise the favorite icon is not
     * touched.
     */
    private fun setFavoriteBtn(backgroundColor: String?) {
        if (isFavorite)
            ImageViewCompat.setImageTintList(
                binding.favoriteImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
    }

    private fun setSubscribedBtn(backgroundColor: String?) {
        // Same rule as setFavoriteBtn: the subscribe icon gets the accent tint only when
        // isSubscribed is true.
        if (isSubscribed) {
            ImageViewCompat.setImageTintList(
                binding.subscribeImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
        }
    }

    private fun checkIsMovieOrSeries(postInfo: PostInfo?) {
        // Only MOVIE and SERIES change the layout; any other or missing type keeps the card's
        // current visibility.
        when (EnumPost.type(postInfo?.type)) {
            EnumPost.MOVIE -> setViewAsMovie(postInfo)
            EnumPost.SERIES -> setViewAsSeries(postInfo)
            else -> {}
        }
    }

    private fun setViewAsSeries(postInfo: PostInfo?) {
        binding.apply {
            // For a series, the third info slot shows the season number with the season label
            // instead of a running time.
            info3.set(postInfo?.seasonNumber)
            info3Description.set(resources.getString(R.string.season))
            downloadButton.gone() // hide download button
            // Subscribe and report are made visible or gone on every bind, depending on whether
            // UserUtils.isUserHrinsCustomer() returns true.
            subscribeButton.apply { if (UserUtils.isUserHrinsCustomer()) visible() else gone() }
            reportButton.apply { if (UserUtils.isUserHrinsCustomer()) visible() else gone() }
            // Series cards hide the watch progress bar and the poster.
            progress.gone()
            poster.gone()
        }
        // The subscribe balloon appears only for unsubscribed posts, and only when UserUtils says
        // it should; createSubscribeBalloon increments a UserUtils counter when the balloon is
        // dismissed.
        if (!isSubscribed && UserUtils.shouldShowSubscribeBalloonMessage()) {
            createSubscribeBalloon()
        }
    }

    private fun setViewAsMovie(postInfo: PostInfo?) {
        binding.apply {
            poster.load(postInfo?.image, R.drawable.place_holder_1)
            // clipToOutline makes the loaded image follow the poster view's outline shape.
            poster.apply { clipToOutline = true }
            // The running time comes from lengthMillis through toTime(true), and is labelled with
            // the length string.
            info3.set(postInfo?.lengthMillis?.toTime(true))
            info3Description.set(resources.getString(R.string.length))
            reportButton.apply { if (UserUtils.isUserHrinsCustomer()) visible() else gone() }
            progress.progressTintList = ColorStateList.valueOf(
                binding.color(
                    postInfo?.backgroundColor ?: "#AC181F"
                )
            )
            // Watch progress needs both a logged-in user and UserUtils.isLocalNetwork, while the
            // download button needs only the local network.
            if (!UserSession.isLoggedIn() || !UserUtils.isLocalNetwork)
                progress.gone()
            if (!UserUtils.isLocalNetwork)
                downloadButton.gone()
        }
    }


    private fun setDownloadImage(downloadStatus: String?, backgroundColor: String?) {
        // COMPLETED gets the check icon. START, PROGRESS, ERROR and PAUSE all share the loading
        // icon. Null or any other status falls through to the white default download icon.
        when (downloadStatus) {
            "COMPLETED" -> setDownloadImageAsCompleted(
                backgroundColor
            )
            "START",
            "PROGRESS",
            "ERROR",
            "PAUSE"
            -> {
                setDownloadImageAsDownloading(backgroundColor)
            }
            else -> setDownloadImageDefault()
        }
    }

    /**
     * The default state uses a white tint and the plain "download" label, whatever the post color
     * is.
     */
    private fun setDownloadImageDefault() {
        binding.downloadImage.setImageResource(R.drawable.ic_download)
        ImageViewCompat.setImageTintList(
            binding.downloadImage,
            ColorStateList.valueOf(context.color("#ffffff"))
        )
        binding.downloadTitle.set(context.getString(R.string.download))
    }

    /**
     * Shows the check icon tinted with the post color, with the "downloaded" label.
     */
    private fun setDownloadImageAsCompleted(backgroundColor: String?) {
        binding.apply {
            downloadImage.setImageResource(R.drawable.ic_download_check)
            ImageViewCompat.setImageTintList(
                downloadImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
            downloadTitle.set(context.getString(R.string.downloaded))
        }
    }

    /**
     * Shows the loading icon tinted with the post color, with the "downloading" label.
     */
    private fun setDownloadImageAsDownloading(backgroundColor: String?) {
        binding.apply {
            downloadImage.setImageResource(R.drawable.ic_loading)
            ImageViewCompat.setImageTintList(
                downloadImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
            downloadTitle.set(context.getString(R.string.downloading))
        }
    }

    /**
     * The buttons do nothing until this is called, and it must be called separately from bind.
     * Each listener captures this Section, and calling again replaces the earlier listeners. Every
     * event reaches click as a BaseClick whose clickType string names the action.
     */
    fun onPostActionsClick(data: Section, click: (BaseClick) -> Unit) {
        binding.apply {
            likeButton.setOnClickListener {
                likeBtnClickListener(data.postInfo?.backgroundColor, click)
            }
            disLikeButton.setOnClickListener {
                disLikeClickListener(click, data.postInfo?.backgroundColor)
            }
            shareButton.setOnClickListener {
                // Share sends the post title along with the event and does not check login.
                context?.vibrate(100)
                click.invoke(BaseClick(title = data.postInfo?.title, clickType = "share"))
            }
            favoriteButton.setOnClickListener {
                setFavoriteClickListener(click, data.postInfo?.backgroundColor)
            }
            downloadButton.setOnClickListener {
                // Download sends its event with no login check and no icon change here; the icon
                // only changes when bind runs again with a new downloadStatus.
                click.invoke(BaseClick(clickType = "download"))
            }
            subscribeButton.setOnClickListener {
                setSubscribeClickListener(click, data.postInfo?.backgroundColor)
            }
            reportButton.setOnClickListener {
                context?.vibrate(100)
                Log.d("TEST_SHOW_REPORTS", "report button clicked")
                // Report requires a logged-in user; otherwise AuthActivity is started and no event
                // is sent.
                if (UserSession.isLoggedIn()) {
                    Log.d(
                        "TEST_SHOW_REPORTS",
                        "user is logged in and the click listener is about to be called"
                    )
                    click.invoke(BaseClick(clickType = "report"))
                } else {
                    context.startActivity(Intent(context, AuthActivity::class.java))
                }
            }
        }
    }

    private fun createSubscribeBalloon() {
        // Built with the subscribe button's context. showAlignTop places the balloon above the
        // button, so the arrow points down at it. The width is 0.85 of the screen width and the
        // height wraps the message.
        val balloon = Balloon.Builder(binding.subscribeButton.context).apply {
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setWidthRatio(0.85f)
            setHeight(BalloonSizeSpec.WRAP)
            setMargin(8)
            setPadding(16)
            setCornerRadius(8f)
            setTextSize(15f)
            setTextGravity(Gravity.START)
            setText(this@PostInfoSection.context.getString(R.string.subscribe_tour_guide_message))
            setTextColorResource(R.color.white)
            setBackgroundColorResource(R.color.colorAccent)
            setBalloonAnimation(BalloonAnimation.FADE)
            // Ties the balloon to lifecycleOwner, so the library can dismiss it when that
            // lifecycle ends.
            setLifecycleOwner(lifecycleOwner)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        }.build()

        balloon.showAlignTop(
            binding.subscribeButton
        )
        // The counter is incremented on every dismissal, however the balloon is closed.
        balloon.setOnBalloonDismissListener {
            UserUtils.incrementUserSawSubscribeBalloonCounter()
        }
    }

    /**
     * Toggle pattern: the icon is retinted and the event sent first, then isSubscribed is flipped,
     * so the next tap takes the other branch. For example, with isSubscribed false the icon gets
     * the accent tint, "subscribed" is sent, and the flag becomes true. A logged-out tap opens
     * AuthActivity and changes no state.
     */
    private fun setSubscribeClickListener(click: (BaseClick) -> Unit, backgroundColor: String?) {
        context?.vibrate(100)
        if (UserSession.isLoggedIn()) {
            if (isSubscribed) {
                ImageViewCompat.setImageTintList(
                    binding.subscribeImage,
                    ColorStateList.valueOf(
                        context.color("#ffffff")
                    )
                )
                click.invoke(BaseClick(clickType = "removeSubscribed"))
            } else {
                ImageViewCompat.setImageTintList(
                    binding.subscribeImage,
                    ColorStateList.valueOf(
                        context.color(
                            backgroundColor ?: "#AC181F"
                        )
                    )
                )
                click.invoke(BaseClick(clickType = "subscribed"))
            }
            isSubscribed = !isSubscribed
        } else {
            context.startActivity(Intent(context, AuthActivity::class.java))
        }
    }


    private fun likeBtnClickListener(
        backgroundColor: String?,
        click: (BaseClick) -> Unit
    ) {
        context?.vibrate(100)
        if (UserSession.isLoggedIn()) {
            // Branches on the likeStatus field. NONE or DISLIKE leads to setAsLiked, LIKE leads to
            // removeLikeClick, and any unrecognised type does nothing.
            when (EnumLikeStatus.type(likeStatus)) {
                EnumLikeStatus.NONE, EnumLikeStatus.DISLIKE -> setAsLiked(backgroundColor, click)
                EnumLikeStatus.LIKE -> removeLikeClick(click)
                else -> {
                }
            }
        } else {
            context.startActivity(Intent(context, AuthActivity::class.java))
        }
    }

    private fun disLikeClickListener(click: (BaseClick) -> Unit, backgroundColor: String?) {
        context?.vibrate(100)
        if (UserSession.isLoggedIn()) {
            // Matches the raw strings directly instead of using EnumLikeStatus; any value other
            // than the three listed does nothing.
            when (likeStatus) {
                "NONE", "LIKE" -> setAsDisliked(click, backgroundColor)
                "DISLIKE" -> removeDislike(click)
            }
        } else {
            context.startActivity(Intent(context, AuthActivity::class.java))
        }
    }

    /**
     * Switching sides resets the opposite icon. For example, with status LIKE, a dislike tap turns
     * the like icon white and the dislike icon accent, sets the field to DISLIKE, and sends
     * "disLike".
     */
    private fun setAsDisliked(click: (BaseClick) -> Unit, backgroundColor: String?) {
        likeStatus = "DISLIKE"
        binding.apply {
            ImageViewCompat.setImageTintList(
                likeImage,
                ColorStateList.valueOf(
                    context.color("#ffffff")
                )
            )
            ImageViewCompat.setImageTintList(
                dislikeImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
        }
        click.invoke(
            BaseClick(
                clickType = "disLike"
            )
        )
    }

    /**
     * Both removals set the field to NONE and send the same clickType "likeStatus". This one
     * resets only the dislike icon.
     */
    private fun removeDislike(click: (BaseClick) -> Unit) {
        likeStatus = "NONE"
        ImageViewCompat.setImageTintList(
            binding.dislikeImage,
            ColorStateList.valueOf(
                context.color("#ffffff")
            )
        )
        click.invoke(
            BaseClick(
                clickType = "likeStatus"
            )
        )
    }

    /**
     * Mirror of setAsDisliked: the dislike icon goes white, the like icon gets the accent tint,
     * the field becomes LIKE, and "like" is sent.
     */
    private fun setAsLiked(backgroundColor: String?, click: (BaseClick) -> Unit) {
        likeStatus = "LIKE"
        binding.apply {
            ImageViewCompat.setImageTintList(
                dislikeImage,
                ColorStateList.valueOf(
                    context.color("#ffffff")
                )
            )
            ImageViewCompat.setImageTintList(
                likeImage,
                ColorStateList.valueOf(
                    context.color(
                        backgroundColor ?: "#AC181F"
                    )
                )
            )
        }
        click.invoke(
            BaseClick(
                clickType = "like"
            )
        )
    }

    /**
     * Resets only the like icon to white before sending the shared "likeStatus" event.
     */
    private fun removeLikeClick(click: (BaseClick) -> Unit) {
        likeStatus = "NONE"
        ImageViewCompat.setImageTintList(
            binding.likeImage,
            ColorStateList.valueOf(
                context.color("#ffffff")
            )
        )
        click.invoke(
            BaseClick(
                clickType = "likeStatus"
            )
        )
    }

    /**
     * Same toggle pattern as the subscribe handler, using clickType "favorite" or "removeFavorite"
     * and vibrate(1) instead of vibrate(100).
     */
    private fun setFavoriteClickListener(click: (BaseClick) -> Unit, backgroundColor: String?) {
        context?.vibrate(1)
        if (UserSession.isLoggedIn()) {
            if (isFavorite) {
                ImageViewCompat.setImageTintList(
                    binding.favoriteImage,
                    ColorStateList.valueOf(
                        context.color("#ffffff")
                    )
                )
                click.invoke(BaseClick(clickType = "removeFavorite"))
            } else {
                ImageViewCompat.setImageTintList(
                    binding.favoriteImage,
                    ColorStateList.valueOf(
                        context.color(backgroundColor ?: "#AC181F")
                    )
                )
                click.invoke(BaseClick(clickType = "favorite"))
            }
            isFavorite = !isFavorite
        } else {
            context.startActivity(Intent(context, AuthActivity::class.java))
        }
    }


}
