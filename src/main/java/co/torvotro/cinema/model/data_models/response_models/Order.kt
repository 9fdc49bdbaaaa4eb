/*
 * Holds one order read by Gson from JSON through its @SerializedName keys.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin adds a no-arg constructor, so a missing id key
 * leaves the non-null id at 0.
 */
data class Order(

    @SerializedName("admin_message")
    val adminMessage: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("note")
    val note: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("user_id")
    val userId: Int? = null
)
