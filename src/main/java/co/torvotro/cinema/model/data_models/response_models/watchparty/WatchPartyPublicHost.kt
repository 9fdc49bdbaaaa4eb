package co.torvotro.cinema.model.data_models.response_models.watchparty

import android.os.Parcelable

import f4.b_2

import kotlinx.parcelize.Parcelize

/**
 * userId and isHost accept both snake_case and camelCase keys, so either spelling from the server
 * fills them; all fields default to null when absent.
 */
@Parcelize
data class WatchPartyPublicHost(
    @b_2("user_id", alternate = ["userId"])
    val userId:   Int?     = null,
    @b_2("is_host", alternate = ["isHost"])
    val isHost:   Boolean? = null,
    @b_2("username")
    val username: String?  = null,
    @b_2("name")
    val name:     String?  = null,
    @b_2("image")
    val image:    String?  = null,
) : Parcelable
