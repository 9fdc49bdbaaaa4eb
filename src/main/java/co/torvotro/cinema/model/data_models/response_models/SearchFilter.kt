package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

import java.util.ArrayList

/**
 * Wraps the list of filters; null when the response has no filters key.
 */
data class SearchFilter (
	@b_2("filters")
	val filters : ArrayList<Filter>? = null
)
