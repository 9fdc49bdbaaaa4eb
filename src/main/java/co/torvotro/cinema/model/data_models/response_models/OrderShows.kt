/*
 * Wraps the shows list of Data items; null when absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class OrderShows(

    @SerializedName("shows")
    val shows: ArrayList<Data>? = null
)
