/*
 * Holds one feedback user read by Gson, every field nullable; the JSON key avatarURL maps to the
 * property avatarUrl.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackUser(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("avatarURL") val avatarUrl: String? = null,
    @SerializedName("status") val status: String? = null
)
