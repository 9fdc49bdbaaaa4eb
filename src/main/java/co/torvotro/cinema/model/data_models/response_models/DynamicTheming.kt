package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

/**
 * Holds only a nullable event string; absent JSON leaves it null.
 */
@Keep
data class DynamicTheming(

    @field:f4.JsonFieldName("event")
    val event: String? = null
)
