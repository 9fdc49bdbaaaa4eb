/*
 * Pairs one parent comment with a page of its replies, all Comment objects, plus the paging data.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Replies(
        @SerializedName("comment") val comment: Comment? = null,
        @SerializedName("replies") val replies: ArrayList<Comment>? = null,
        @SerializedName("pagination") val pagination: Pagination? = null
)
