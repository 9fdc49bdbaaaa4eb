/*
 * Holds one page of a user's clips from a Gson-read response, with pagination and a titled info
 * block, defaulting to an empty list and empty nested objects.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class UserClips(
    @SerializedName("clips")
    val clips: ArrayList<Clip>? = arrayListOf(),
    @SerializedName("pagination")
    val pagination: Pagination? = Pagination(),
    @SerializedName("info")
    val clipsInfo: ClipsInfo? = ClipsInfo(),
) {
    @Keep
    data class ClipsInfo(
        @SerializedName("title")
        val title: String? = null,
    )
}
