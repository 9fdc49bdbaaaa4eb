/*
 * Holds the host address parts and the staging and status-check entries read from a JSON response
 * by Gson, with every field nullable and defaulting to null.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Urls(
    @SerializedName("hostPrefix")
    val hostPrefix: String? = null,
    @SerializedName("host")
    val host: String? = null,
    @SerializedName("hostSuffix")
    val hostSuffix: String? = null,
    @SerializedName("puHostPrefix")
    val puHostPrefix: String? = null,
    @SerializedName("puHost")
    val puHost: String? = null,
    @SerializedName("puHostSuffix")
    val puHostSuffix: String? = null,
    @SerializedName("staging")
    val staging: String? = null,
    @SerializedName("statusCheck")
    val statusCheck: String? = null,
)
