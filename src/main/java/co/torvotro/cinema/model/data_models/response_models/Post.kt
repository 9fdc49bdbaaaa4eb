package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Sections is var so it can be replaced after parsing; the other fields are fixed.
 */
data class Post(
    @b_2("post_info")
    val postInfo: PostInfo? = null,
    @b_2("sections")
    var sections: ArrayList<Section>? = null,
    @b_2("style")
    val style: Style? = null,
    @b_2("settings")
    val settings: Settings? = null,
    @b_2("extra")
    val extra: Extra? = null
)
