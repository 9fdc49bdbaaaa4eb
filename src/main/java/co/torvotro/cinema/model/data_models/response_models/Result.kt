/*
 * A card entry read from JSON: cardType, id and type are declared non-null, while style and title
 * may be absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Result (
    @SerializedName("card_type") val cardType: String,
    @SerializedName("id") val id: Int,
    @SerializedName("style") val style: Style? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String
)
