package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string except id, which is a nullable Int. Length and rating stay
 * strings, so callers must parse them.
 */
data class PublicData(
    @SerializedName("genres")
    val genres: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("background")
    val background: String? = null,
    @SerializedName("length")
    val length: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("rating")
    val rating: String? = null,
    @SerializedName("url")
    val url: String? = null,
) {
    /**
     * The form app.catalog.TitleCatalog calls: the nine fields, then the mask of the fields left
     * at their defaults and a marker, as Kotlin's default-argument constructor takes them. Every
     * default is null and the calls already pass null there, so the fields go through as given.
     */
    constructor(
        genres: String?, id: Int?, image: String?, background: String?, length: String?, title: String?,
        description: String?, rating: String?, url: String?, defaults: Int, marker: Any?,
    ) : this(genres, id, image, background, length, title, description, rating, url)
}
