/*
 * Gson fills has_more and page_state from JSON; each field stays null when its key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaginationX(
    @SerializedName("has_more")
    val hasMore: Boolean? = null,
    @SerializedName("page_state")
    val pageState: String? = null
)
