/*
 * Wraps one page of notifications with its Pagination; either field stays null when its key is
 * missing.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notifications(

    @SerializedName("notifications")
    val notifications: ArrayList<Notification>? = null,

    @SerializedName("pagination")
    val pagination: Pagination? = null
)
