/*
 * Gson model holding only the number, title, slug and status of a feedback post, each null when
 * its key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackResponseOriginal(
    @field:SerializedName("number") val number: Int? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("slug") val slug: String? = null,
    @field:SerializedName("status") val status: String? = null,
)
