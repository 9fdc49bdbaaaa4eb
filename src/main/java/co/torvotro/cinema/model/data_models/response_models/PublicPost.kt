package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Every field is nullable with a null default, so a response missing any key still builds a post;
 * readers must handle null for each value.
 */
data class PublicPost(@b_2("id") val id: Int? = null,
                      @b_2("casts") val publicCasts: ArrayList<PublicCast>? = null,
                      @b_2("description") val description: String? = null,
                      @b_2("genres") val genres: ArrayList<String>? = null,
                      @b_2("image") val image: String? = null,
                      @b_2("length") val length: String? = null,
                      @b_2("rating") val rating: Double? = null,
                      @b_2("title") val title: String? = null,
                      @b_2("trailer") val trailer: String? = null)
