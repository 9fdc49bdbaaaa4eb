package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import f4.b_2

import java.util.ArrayList

/**
 * Defaults give an empty list and empty pagination and info objects when those keys are absent,
 * though an explicit null can still arrive.
 */
@Keep
data class UserClips(
    @b_2("clips")
    val clips: ArrayList<Clip>? = arrayListOf(),
    @b_2("pagination")
    val pagination: Pagination? = Pagination(),
    @b_2("info")
    val clipsInfo: ClipsInfo? = ClipsInfo(),
) {
    @Keep
    data class ClipsInfo(
        @b_2("title")
        val title: String? = null,
    )
}
