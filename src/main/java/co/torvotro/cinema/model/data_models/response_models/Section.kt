package co.torvotro.cinema.model.data_models.response_models

import app.ui.Linker

import f4.b_2

import java.util.ArrayList

/**
 * sectionType and type have no default, so both must be supplied.
 */
data class Section(

    @b_2("data")
    val data: ArrayList<Data>? = null,
    @b_2("id")
    var id: Int = 0,
    @b_2("more")
    val more: More? = null,
    @b_2("section_type")
    var sectionType: String,
    @b_2("style")
    var style: Style? = null,
    @b_2("title")
    var title: String? = null,
    @b_2("settings")
    val settings: Settings? = null,
    @b_2("linker")
    val linker: Linker? = null,
    @b_2("type")
    val type: String,
    @b_2("post_info")
    var postInfo: PostInfo? = null,
    @b_2("user_profile")
    var user: UserProfile? = null,
    @b_2("description")
    var description: String? = null,
    @b_2("length")
    val length: Long? = null,
    @b_2("continue_watching_progress")
    var continueWatchingProgress: Long? = null,
    var downloadStatus: String? = "",
    var isClickable: Boolean? = null,

    ) {
    /**
     * The server value is taken as seconds; null counts as zero, so 90 gives 90000.
     */
    val continueWatchingProgressMillis: Long
        get() = ((continueWatchingProgress ?: 0) * 1000)

    /**
     * Same seconds-to-milliseconds rule as the progress; a missing length yields 0.
     */
    val lengthMillis: Long
        get() = ((length ?: 0) * 1000)
}
