/*
 * Carries a single nullable event string that Gson reads from the JSON key event.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

@Keep
data class DynamicTheming(

    @field:com.google.gson.annotations.SerializedName("event")
    val event: String? = null
)
