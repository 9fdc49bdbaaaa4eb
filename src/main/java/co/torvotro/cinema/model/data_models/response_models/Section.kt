/*
 * Gson-mapped content section carrying its items, style, settings, linker, post and user details.
 * Two derived getters turn the second-based length and watch progress into milliseconds for
 * playback code.
 */
package co.torvotro.cinema.model.data_models.response_models

import co.torvotro.cinema.utilities.Linker

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * sectionType is the only field without a default, so code that builds a Section directly must
 * pass it; downloadStatus and isClickable have no serialized name.
 */
data class Section(

    @SerializedName("data")
    val data: ArrayList<Data>? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("more")
    val more: More? = null,
    @SerializedName("section_type")
    var sectionType: String,
    @SerializedName("style")
    var style: Style? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("settings")
    val settings: Settings? = null,
    @SerializedName("linker")
    val linker: Linker? = null,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("post_info")
    var postInfo: PostInfo? = null,
    @SerializedName("user_profile")
    var user: UserProfile? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("length")
    val length: Long? = null,
    @SerializedName("continue_watching_progress")
    var continueWatchingProgress: Long? = null,
    var downloadStatus: String? = "",
    var isClickable: Boolean? = null,

    ) {
    /**
     * A null progress counts as 0, so 45 seconds gives 45000 and null gives 0.
     */
    val continueWatchingProgressMillis: Long
        get() = ((continueWatchingProgress ?: 0) * 1000)

    /**
     * Same seconds-to-milliseconds conversion for the length: 120 gives 120000, and null gives 0.
     */
    val lengthMillis: Long
        get() = ((length ?: 0) * 1000)
}
