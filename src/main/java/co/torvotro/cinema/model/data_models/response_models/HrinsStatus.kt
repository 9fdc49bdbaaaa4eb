/*
 * Holds the id, ip, company, status, country and city fields Gson reads from JSON, each null when
 * its key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class HrinsStatus(@SerializedName("id") val id: Int? = null, @SerializedName("ip") val ip: String? = null, @SerializedName("company") val company: String? = null, @SerializedName("status") val status: Boolean? = null, @SerializedName("country") val country: String? = null, @SerializedName("city") val city: String? = null)
