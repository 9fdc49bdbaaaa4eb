package co.torvotro.cinema.model.data_models.dto_models

import okhttp3.E_2
import okhttp3.Q_2
import serialization.JsonFieldName

/**
 * Only clipId, video and duration may be null; the other fields are always present.
 */
data class ClipDto(

    @JsonFieldName("clipId")
    val clipId: Int?,
    @JsonFieldName("video")
    val video: E_2?,
    @JsonFieldName("description")
    val description: Q_2,
    @JsonFieldName("duration")
    val duration: Q_2?,
    @JsonFieldName("shows")
    val showsIds: Q_2,
    @JsonFieldName("contains_spoilers")
    val containsSpoilers: Q_2,
    @JsonFieldName("contains_sensitive_content")
    val containsSensitiveContent: Q_2

)
