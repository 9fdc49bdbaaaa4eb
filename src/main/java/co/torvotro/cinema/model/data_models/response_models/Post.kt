/*
 * Gson assembles a post from post_info, sections, style, settings and extra; sections is a var, so
 * it can be replaced after parsing.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Post(
    @SerializedName("post_info")
    val postInfo: PostInfo? = null,
    @SerializedName("sections")
    var sections: ArrayList<Section>? = null,
    @SerializedName("style")
    val style: Style? = null,
    @SerializedName("settings")
    val settings: Settings? = null,
    @SerializedName("extra")
    val extra: Extra? = null
)
