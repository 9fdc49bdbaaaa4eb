/*
 * Wraps a list of public watch-party room cards and pagination data read by Gson.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

import co.torvotro.cinema.model.data_models.response_models.Pagination

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both fields stay null if the response omits rooms or pagination.
 */
data class WatchPartyRoomsResponse(
    @SerializedName("rooms")      val rooms:      ArrayList<WatchPartyPublicCardInfo>? = null,
    @SerializedName("pagination") val pagination: Pagination?                          = null,
)
