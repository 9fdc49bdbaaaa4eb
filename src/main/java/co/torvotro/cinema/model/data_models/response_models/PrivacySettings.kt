package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import json.JsonFieldName

@Keep
data class PrivacySettings(
    @JsonFieldName("CLIPS")
    val clipsStatus: String? = null,
    @JsonFieldName("FAVORITES")
    val favoriteStatus: String? = null,
    @JsonFieldName("SUBSCRIPTIONS")
    val subscriptionsStatus: String? = null,
    @JsonFieldName("WATCH_HISTORY")
    val watchHistoryStatus: String? = null,
    @JsonFieldName("FOLLOWERS")
    val followersStatus: String? = null,
    @JsonFieldName("FOLLOWING")
    val followingStatus: String? = null,
    @JsonFieldName("PUBLIC_WATCH_PARTIES_HOME_SECTION")
    val publicWatchPartiesHomeSection: String? = null
)
