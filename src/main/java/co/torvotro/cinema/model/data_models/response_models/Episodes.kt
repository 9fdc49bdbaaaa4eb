/*
 * Holds the episode list Gson reads from the JSON "episodes" key.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Episodes(

    @SerializedName("episodes")
    val episodes: ArrayList<Episode>? = null
)
