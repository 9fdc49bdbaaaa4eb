/*
 * Models a Gson-parsed response with sections, a user and custom lists; each is nullable and stays
 * null when its key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class More(
    @SerializedName("sections")
    val sections: ArrayList<Section>? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("custom_lists")
    val customLists: ArrayList<CustomList>? = null
)
