/*
 * Holds one notification as Gson reads it from JSON, each field bound to its snake_case key; every
 * field is nullable and defaults to null, so an absent key leaves its field null.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Notification(

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("entity_id")
    val entityId: Int? = null,

    @SerializedName("entity_type")
    val entityType: String? = null,

    @SerializedName("grouped")
    val grouped: Boolean? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("images")
    val images: List<String>? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("parent_id")
    val parentId: Int? = null,

    @SerializedName("grouped_ids")
    val groupedIds: ArrayList<Int>? = null,

    @SerializedName("parent_type")
    val parentType: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("user_id")
    val userId: Int? = null,

    @SerializedName("viewed")
    var viewed: Boolean? = null,

    @SerializedName("redirect_url")
    val redirectUrl: String? = null,
)
