/*
 * Gson result of toggling a reaction; added is false when the key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackReactionToggleResponse(
    @field:SerializedName("added") val added: Boolean = false,
)
