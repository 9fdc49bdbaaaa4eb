/*
 * Holds one watch-party user's id, host flag, names and image, parsed by Gson and parcelable.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson reads either user_id or userId and either is_host or isHost, but writes only the snake_case
 * names.
 */
@Parcelize
data class WatchPartyPublicHost(
    @SerializedName("user_id", alternate = ["userId"])
    val userId:   Int?     = null,
    @SerializedName("is_host", alternate = ["isHost"])
    val isHost:   Boolean? = null,
    @SerializedName("username")
    val username: String?  = null,
    @SerializedName("name")
    val name:     String?  = null,
    @SerializedName("image")
    val image:    String?  = null,
) : Parcelable
