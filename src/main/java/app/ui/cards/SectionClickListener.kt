/*
 * Handles clicks on a section card's action controls, one listener per control, with the mode
 * choosing what the click does. Every mode first calls AppUtils.vibrate on the owner's context.
 * The favorite, subscribe, like and dislike modes then need a "JWT" key in Hawk; without it they
 * open AuthActivity and change nothing. These toggle modes flip state stored on the owner card,
 * redraw its icons through setToggleIcon and only then invoke the callback, with a clickType that
 * reflects the new state. The other modes just send a BaseClick carrying fields from the section's
 * postInfo.
 */
package app.ui.cards

import android.content.Intent
import android.view.View
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumLikeStatus
import co.torvotro.cinema.view.activities.AuthActivity
import co.torvotro.cinema.view.adapters.ClickCallback
import com.orhanobut.hawk.Hawk

class SectionClickListener : View.OnClickListener {

    private val owner: SectionCardView2
    private val section: Section
    private val callback: ClickCallback
    private val mode: Int

    /**
     * Full constructor. Its argument order differs from the three-argument one, which takes
     * section before callback.
     */
    constructor(owner: SectionCardView2, callback: ClickCallback, section: Section, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.callback = callback
        this.section = section
    }

    /**
     * Shorthand for a like button: the mode is fixed to BUTTON_LIKE.
     */
    constructor(owner: SectionCardView2, section: Section, callback: ClickCallback) {
        this.mode = BUTTON_LIKE
        this.owner = owner
        this.section = section
        this.callback = callback
    }

    override fun onClick(v: View?) {
        val owner = this.owner
        val callback = this.callback
        val section = this.section
        when (mode) {
            BUTTON_LINK -> {
                val color = section.postInfo?.backgroundColor
                val owner = this.owner
                if (owner.context != null) {
                    // This mode and BUTTON_DESCRIPTION pass 1 to vibrate, and the other modes pass
                    // 100.
                    AppUtils.vibrate(owner.context!!, 1)
                }
                // Without a "JWT" key in Hawk, only AuthActivity is started. The favorite state is
                // left as it is and no callback fires.
                if (!Hawk.contains("JWT")) {
                    owner.context.startActivity(Intent(owner.context, AuthActivity::class.java))
                } else {
                    // Toggles owner.favorite even though the mode is named BUTTON_LINK. The flip
                    // comes before clickType is chosen, so a card that was not a favorite becomes
                    // one and sends "favorite", and a second click sends "removeFavorite".
                    owner.favorite = !owner.favorite
                    // The row3Icon view is redrawn in the new state, tinted with postInfo's
                    // backgroundColor, which may be null.
                    owner.setToggleIcon(
                        owner.b.row3Icon,
                        R.drawable.ic_action_favorite,
                        R.drawable.ic_action_favorite_toggle, owner.favorite, color
                    )
                    callback.invoke(BaseClick(clickType = if (owner.favorite) "favorite" else "removeFavorite"))
                }
            }
            BUTTON_SHARE -> {
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                // Needs no login and sends only the title, which is null when postInfo or its
                // title is absent.
                callback.invoke(
                    BaseClick(
                    clickType = "share",
                    title = section.postInfo?.title
                )
                )
            }
            BUTTON_ADD -> {
                // id falls back to 0 when postInfo or its id is null, so the callback can receive
                // 0 instead of a real id.
                val baseClick = BaseClick(
                    clickType = "addToList",
                    type = section.postInfo?.type, id = section.postInfo?.id ?: 0,
                    title = section.postInfo?.title
                )
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                callback.invoke(baseClick)
            }
            BUTTON_SUBSCRIBE -> {
                val color = section.postInfo?.backgroundColor
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                if (!Hawk.contains("JWT")) {
                    owner.context.startActivity(Intent(owner.context, AuthActivity::class.java))
                } else {
                    val callback = this.callback
                    // Uses the same flip-then-report order as favorite: false becomes true and
                    // sends "subscribed", and the bottomIcon view is redrawn to match.
                    owner.subscribed = !owner.subscribed
                    owner.setToggleIcon(
                        owner.b.bottomIcon,
                        R.drawable.ic_action_subscribe,
                        R.drawable.ic_action_subscribe_toggle, owner.subscribed, color
                    )
                    callback.invoke(BaseClick(clickType = if (owner.subscribed) "subscribed" else "removeSubscribed"))
                }
            }
            BUTTON_PLAY -> {
                // Like share and watch party, play needs no login and carries only the title.
                val baseClick = BaseClick(clickType = "play", title = section.postInfo?.title)
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                callback.invoke(baseClick)
            }
            BUTTON_WATCH_PARTY -> {
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                callback.invoke(
                    BaseClick(
                    clickType = "watchParty",
                    title = section.postInfo?.title
                )
                )
            }
            BUTTON_DESCRIPTION -> {
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 1)
                }
                // Passes postInfo's backgroundImage and description through unchanged, and either
                // may be null.
                callback.invoke(
                    BaseClick(
                    clickType = "description",
                    backgroundImage = section.postInfo?.backgroundImage,
                    description = section.postInfo?.description
                )
                )
            }
            BUTTON_LIKE -> {
                val color = section.postInfo?.backgroundColor
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                if (!Hawk.contains("JWT")) {
                    owner.context.startActivity(Intent(owner.context, AuthActivity::class.java))
                } else {
                    // EnumLikeStatus.type maps the owner's likeStatus string to a state. A null
                    // result, matched below, leaves the card as it is and sends nothing.
                    when (EnumLikeStatus.type(owner.likeStatus)) {
                        EnumLikeStatus.LIKE -> {
                            val callback = this.callback
                            // A second like clears it: likeStatus becomes "NONE", the like icon is
                            // drawn off with a null color, and the click reports "likeStatus"
                            // rather than a separate unlike type.
                            owner.likeStatus = "NONE"
                            owner.setToggleIcon(
                                owner.b.footerIconStart,
                                R.drawable.ic_action_like,
                                R.drawable.ic_action_like_toggle,
                                false,
                                null
                            )
                            callback.invoke(BaseClick(clickType = "likeStatus"))
                        }
                        // From DISLIKE or NONE the card moves to LIKE. The dislike icon is always
                        // drawn off first, so a previous dislike is undone on screen before the
                        // like icon is drawn on.
                        EnumLikeStatus.DISLIKE, EnumLikeStatus.NONE -> {
                            val callback = this.callback
                            owner.likeStatus = "LIKE"
                            owner.setToggleIcon(
                                owner.b.row1Icon,
                                R.drawable.ic_action_dislike,
                                R.drawable.ic_action_dislike_toggle, false, color
                            )
                            owner.setToggleIcon(
                                owner.b.footerIconStart,
                                R.drawable.ic_action_like,
                                R.drawable.ic_action_like_toggle, true, color
                            )
                            callback.invoke(BaseClick(clickType = "like"))
                        }
                        null -> {}
                    }
                }
            }
            else -> {
                val color = section.postInfo?.backgroundColor
                val owner = this.owner
                if (owner.context != null) {
                    AppUtils.vibrate(owner.context!!, 100)
                }
                if (!Hawk.contains("JWT")) {
                    owner.context.startActivity(Intent(owner.context, AuthActivity::class.java))
                } else {
                    // Mirrors the like logic: from LIKE or NONE the card becomes "DISLIKE", the
                    // like icon is drawn off and the dislike icon on, and the click sends
                    // "disLike".
                    when (EnumLikeStatus.type(owner.likeStatus)) {
                        EnumLikeStatus.LIKE, EnumLikeStatus.NONE -> {
                            val callback = this.callback
                            owner.likeStatus = "DISLIKE"
                            owner.setToggleIcon(
                                owner.b.footerIconStart,
                                R.drawable.ic_action_like,
                                R.drawable.ic_action_like_toggle, false, color
                            )
                            owner.setToggleIcon(
                                owner.b.row1Icon,
                                R.drawable.ic_action_dislike,
                                R.drawable.ic_action_dislike_toggle,
                                true,
                                color
                            )
                            callback.invoke(BaseClick(clickType = "disLike"))
                        }
                        EnumLikeStatus.DISLIKE -> {
                            val callback = this.callback
                            // Pressing dislike again returns to "NONE", draws the dislike icon off
                            // with a null color and sends "likeStatus", the same type the like
                            // branch sends when clearing.
                            owner.likeStatus = "NONE"
                            owner.setToggleIcon(
                                owner.b.row1Icon,
                                R.drawable.ic_action_dislike,
                                R.drawable.ic_action_dislike_toggle,
                                false,
                                null
                            )
                            callback.invoke(BaseClick(clickType = "likeStatus"))
                        }
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * BUTTON_DISLIKE has no branch of its own in onClick. It reaches the else branch along with
     * any value not listed here.
     */
    companion object {
        const val BUTTON_ADD = 2
        const val BUTTON_LIKE = 7
        const val BUTTON_LINK = 1
        const val BUTTON_PLAY = 3
        const val BUTTON_SHARE = 0
        const val BUTTON_SUBSCRIBE = 4
        const val BUTTON_WATCH_PARTY = 5
        const val BUTTON_DISLIKE = 8
        const val BUTTON_DESCRIPTION = 6
    }
}
