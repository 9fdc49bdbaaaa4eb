/*
 * Holds an id and a type, read by Gson from JSON keys of the same names.
 */
package co.torvotro.cinema.utilities

import com.google.gson.annotations.SerializedName

data class Linker(

	@SerializedName("id")
	val id: Int = 0,

	@SerializedName("type")
	val type: String = ""
)
