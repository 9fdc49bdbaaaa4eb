/*
 * Holds an id and a type read by Gson under the keys id and type, exposed through plain getters.
 */
package app.ui

import com.google.gson.annotations.SerializedName

data class Linker(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("type")
    private val type: String = "",
) {
    fun getType():String{
        return type
    }

    fun getId():Int{
        return id
    }
}
