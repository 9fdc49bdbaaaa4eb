/*
 * Holds one error entry Gson reads from JSON; each field is an optional string, null when its key
 * is absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Error(

	@SerializedName("code")
	val code: String? = null,

	@SerializedName("field")
	val field: String? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("title")
	val title: String? = null
)
