/*
 * Bundles the fields one clickable item can carry, from display text and colors to a linked user,
 * post, clip or watch-party code.
 */
package co.torvotro.cinema.model.data_models.response_models

data class BaseClick(
    val id: Int = 0,
    var type: String? = "",
    var title: String? = "",
    var clickType: String? = "",
    var logo: String? = "",
    var backgroundColor: String? = "",
    var backgroundImage: String? = "",
    var description: String? = null,
    var url: String? = null,
    var hash: String = "",
    var user: UserProfile? = null,
    var postInfo: PostInfo? = null,
    var length: Long? = null,
    var continueWatchingProgress: Long? = null,
    var image: String? = null,
    var cardType: String? = null,
    var isClickable: Boolean? = null,
    var clip: Clip? = null,
    var watchPartyCode: String? = null
)
