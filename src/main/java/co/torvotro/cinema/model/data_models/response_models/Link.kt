/*
 * Pairs a link string with its resolution label, both optional JSON fields.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Link(@SerializedName("link") val link: String? = null, @SerializedName("resolution") val resolution: String? = null)
