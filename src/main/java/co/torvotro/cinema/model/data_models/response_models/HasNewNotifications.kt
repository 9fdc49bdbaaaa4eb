package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * Reply of notifications/has_new.
 */
data class HasNewNotifications(
    @SerializedName("has_new")
    val hasNew: Boolean? = null
)
