package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

/**
 * Only title, value and param are mapped; isIconShown is local UI state, false by default.
 */
data class SearchData(

	@b_2("title")
	val title : String? = null,
	@b_2("value")
	val value : String? = null,
	@b_2("param")
	var param : String? = null,
	var isIconShown : Boolean = false

	)
