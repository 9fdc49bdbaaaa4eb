package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import f4.b_2

/**
 * Kept from shrinking so the JSON keys still map after minification; noteRequired may be null.
 */
@Keep
data class ReportsChoice(
    @b_2("id") val id: Int? = null,
    @b_2("name") val name: String? = null,
    @b_2("reportType") val reportType: String? = null,
    @b_2("noteRequired") val noteRequired: Boolean? = null,
    @b_2("helperMessage") val helperMessage: String? = null
)
