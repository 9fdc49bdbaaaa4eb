package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import f4.b_2

/**
 * All fields are optional strings; color is kept unparsed, so a missing or malformed value
 * surfaces only where it is used.
 */
@Keep
data class CollectionInfo(
    @field:b_2("color")
    val color: String? = null,
    @field:b_2("image")
    val image: String? = null,
    @field:b_2("title")
    val title: String? = null
)
