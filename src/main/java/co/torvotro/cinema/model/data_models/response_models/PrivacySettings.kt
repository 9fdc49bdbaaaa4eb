/*
 * Holds a user's privacy choices as Gson reads them, one nullable string per upper-case JSON key;
 * a key missing from the response leaves its field null.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrivacySettings(
    @SerializedName("CLIPS")
    val clipsStatus: String? = null,
    @SerializedName("FAVORITES")
    val favoriteStatus: String? = null,
    @SerializedName("SUBSCRIPTIONS")
    val subscriptionsStatus: String? = null,
    @SerializedName("WATCH_HISTORY")
    val watchHistoryStatus: String? = null,
    @SerializedName("FOLLOWERS")
    val followersStatus: String? = null,
    @SerializedName("FOLLOWING")
    val followingStatus: String? = null,
    @SerializedName("PUBLIC_WATCH_PARTIES_HOME_SECTION")
    val publicWatchPartiesHomeSection: String? = null
)
