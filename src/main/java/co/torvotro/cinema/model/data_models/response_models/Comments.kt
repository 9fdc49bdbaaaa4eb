package co.torvotro.cinema.model.data_models.response_models

import serialization.JsonFieldName

import java.util.ArrayList

/**
 * Either list or pagination may be absent, so both default to null.
 */
data class Comments (
	@JsonFieldName("comments") val comments : ArrayList<Comment>?=null,
	@JsonFieldName("pagination") val pagination : Pagination? = null
)
