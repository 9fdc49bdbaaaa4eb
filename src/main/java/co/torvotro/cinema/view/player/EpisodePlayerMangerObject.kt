/*
 * Bundles the three arguments PlayerManager.setMedia takes: video URL, start progress and optional
 * subtitles.
 */
package co.torvotro.cinema.view.player

import co.torvotro.cinema.model.data_models.response_models.Subtitle

data class EpisodePlayerMangerObject(
    var videoUrl: String?,
    var progress: Int?,
    var sub: ArrayList<Subtitle>? = null,
)
