/*
 * Holds tokens Gson reads from an auth response; each absent JSON key leaves its field null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("jwt")
    val jwt: String? = null,
    @SerializedName("access_token")
    val access_token: String? = null,
    @SerializedName("id_token")
    val id_token: String? = null,
)
