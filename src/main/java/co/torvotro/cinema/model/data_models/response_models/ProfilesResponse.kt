/*
 * Wraps the JSON "profiles" array as a list of User entries.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class ProfilesResponse(
    @SerializedName("profiles")
    val profiles: ArrayList<User>
)
