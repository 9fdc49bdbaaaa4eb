/*
 * Gson fills this class from the JSON reply to creating a feedback item, using the @SerializedName
 * keys. Each field defaults to null when its key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class CreateFeedbackResponse(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("number")
    val number: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("isApproved")
    val isApproved: Boolean? = null,
)
