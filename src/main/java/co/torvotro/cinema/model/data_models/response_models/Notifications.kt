package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import f4.JsonFieldName

/**
 * One page of notifications, with pagination describing where it sits in the full set.
 */
@Keep
data class Notifications(

    @JsonFieldName("notifications")
    val notifications: ArrayList<Notification>? = null,

    @JsonFieldName("pagination")
    val pagination: Pagination? = null
)
