/*
 * JSON body for a comment; every field is nullable and defaults to null, so callers set only the
 * ones they need.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class CommentDto(
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("is_spoiled")
    var spoiled: Boolean? = null,
    @SerializedName("replied_to")
    var replyToId: Int? = null

    )
