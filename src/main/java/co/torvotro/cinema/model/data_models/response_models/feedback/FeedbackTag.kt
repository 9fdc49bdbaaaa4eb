/*
 * Holds one feedback tag read by Gson; each field may be null except isPublic, which defaults to
 * true, and nameTranslations maps string keys to names.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackTag(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("isPublic") val isPublic: Boolean = true,
    @SerializedName("nameTranslations") val nameTranslations: Map<String, String>? = null
)
