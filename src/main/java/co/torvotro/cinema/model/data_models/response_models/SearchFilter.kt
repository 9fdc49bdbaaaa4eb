/*
 * Gson-mapped wrapper for the list under the JSON key "filters", defaulting to null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchFilter (
	@SerializedName("filters")
	val filters : ArrayList<Filter>? = null
)
