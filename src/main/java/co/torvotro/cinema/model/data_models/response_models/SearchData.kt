/*
 * Gson-mapped search entry of title, value and param; param and the isIconShown flag (default
 * false) stay mutable.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class SearchData(

	@SerializedName("title")
	val title : String? = null,
	@SerializedName("value")
	val value : String? = null,
	@SerializedName("param")
	var param : String? = null,
	var isIconShown : Boolean = false

	)
