/*
 * Gson-mapped search response with the result list, pagination, a title and collection info read
 * from the JSON key "info"; every field defaults to null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Search (

	@SerializedName("results")
	val results : ArrayList<Result>? = null,
	@SerializedName("pagination")
	val pagination : Pagination? = null,
	@SerializedName("title")
	val title : String? = null,
	@SerializedName("info")
	val collectionInfo : CollectionInfo? = null,

)
