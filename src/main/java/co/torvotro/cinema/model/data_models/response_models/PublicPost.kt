/*
 * Holds one post as Gson maps it from the JSON keys named in each SerializedName annotation. Every
 * property is nullable with a null default, so a missing key stays null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key casts fills publicCasts, and rating is a number while length stays text.
 */
data class PublicPost(@SerializedName("id") val id: Int? = null,
                      @SerializedName("casts") val publicCasts: ArrayList<PublicCast>? = null,
                      @SerializedName("description") val description: String? = null,
                      @SerializedName("genres") val genres: ArrayList<String>? = null,
                      @SerializedName("image") val image: String? = null,
                      @SerializedName("length") val length: String? = null,
                      @SerializedName("rating") val rating: Double? = null,
                      @SerializedName("title") val title: String? = null,
                      @SerializedName("trailer") val trailer: String? = null)
