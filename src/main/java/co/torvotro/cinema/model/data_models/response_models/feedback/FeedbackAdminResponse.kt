/*
 * Gson maps an admin reply from JSON: its text, a respondedAt timestamp string, the responding
 * FeedbackUser and a FeedbackResponseOriginal, each null when absent.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackAdminResponse(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("respondedAt")
    val respondedAt: String? = null,

    @SerializedName("user")
    val user: FeedbackUser? = null,

    @SerializedName("original")
    val original: FeedbackResponseOriginal? = null,
)
