/*
 * Parsed by Gson from an error body. Because statusCode is @Transient, Gson skips it in both
 * directions, so a parsed body always starts with 0 there.
 */
package co.torvotro.cinema.model.data_models.response_models

import co.torvotro.cinema.utilities.EnumLoading
import com.google.gson.annotations.SerializedName

/**
 * Error envelope of the API ({"errors":[...]}); loadingStatus is set by the repository from the
 * kind of failure and tells the screens which empty/error state to show.
 */
data class ErrorObj(
    @SerializedName("errors")
    val errors: ArrayList<Error?>? = null,
    var loadingStatus: EnumLoading = EnumLoading.SERVER_ERROR
) {
    /** The first error's title, or fallback when the server sent none. */
    /** HTTP status of the failed reply (0 when no reply came); set by the repository. */
    @Transient var statusCode: Int = 0

    /**
     * A null list, an empty list, a null first entry and a first entry without a title all give
     * the fallback.
     */
    fun firstErrorTitle(fallback: String): String = errors?.firstOrNull()?.title ?: fallback
}
