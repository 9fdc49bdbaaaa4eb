package co.torvotro.cinema.model.data_models.dto_models

import serialization.JsonFieldName

/**
 * Every field defaults to null so a partial comment can be built.
 */
data class CommentDto(
    @JsonFieldName("comment")
    var comment: String? = null,
    @JsonFieldName("is_spoiled")
    var isSpoiled: Boolean? = null,
    @JsonFieldName("replied_to")
    var repliedTo: Int? = null

    )
