package co.torvotro.cinema.model.data_models.response_models

import f4.b_2

import java.util.ArrayList

/**
 * Response model for a search page; every field defaults to null, so an absent key leaves it
 * unset.
 */
data class Search (

	@b_2("results")
	val results : ArrayList<Result>? = null,
	@b_2("pagination")
	val pagination : Pagination? = null,
	@b_2("title")
	val title : String? = null,
	@b_2("info")
	val collectionInfo : CollectionInfo? = null,

)
