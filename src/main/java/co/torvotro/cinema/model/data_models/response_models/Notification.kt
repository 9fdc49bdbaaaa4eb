package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import f4.JsonFieldName

@Keep
data class Notification(

    @JsonFieldName("created_at")
    val createdAt: String? = null,

    @JsonFieldName("entity_id")
    val entityId: Int? = null,

    @JsonFieldName("entity_type")
    val entityType: String? = null,

    @JsonFieldName("grouped")
    val grouped: Boolean? = null,

    @JsonFieldName("id")
    val id: Int? = null,

    @JsonFieldName("images")
    val images: List<String>? = null,

    @JsonFieldName("message")
    val message: String? = null,

    @JsonFieldName("parent_id")
    val parentId: Int? = null,

    @JsonFieldName("grouped_ids")
    val groupedIds: ArrayList<Int>? = null,

    @JsonFieldName("parent_type")
    val parentType: String? = null,

    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("type")
    val type: String? = null,

    @JsonFieldName("user_id")
    val userId: Int? = null,

    @JsonFieldName("viewed")
    var viewed: Boolean? = null,

    @JsonFieldName("redirect_url")
    val redirectUrl: String? = null,
)
