/*
 * Wraps one page of comments with its pagination data. Either field stays null when its key is
 * absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Comments (
	@SerializedName("comments") val comments : ArrayList<Comment>?=null,
	@SerializedName("pagination") val pagination : Pagination? = null
)
