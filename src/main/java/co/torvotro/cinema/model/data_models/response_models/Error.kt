package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Every field is nullable, so an error body missing any key still maps.
 */
data class Error(

	@b_2("code")
	val code: String? = null,

	@b_2("field")
	val field: String? = null,

	@b_2("message")
	val message: String? = null,

	@b_2("title")
	val title: String? = null
)
