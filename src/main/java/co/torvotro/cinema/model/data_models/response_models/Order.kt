package co.torvotro.cinema.model.data_models.response_models

import f4.JsonFieldName

data class Order(

    @JsonFieldName("admin_message")
    val adminMessage: String? = null,

    @JsonFieldName("created_at")
    val createdAt: String? = null,

    @JsonFieldName("id")
    val id: Int = 0,

    @JsonFieldName("note")
    val note: String? = null,

    @JsonFieldName("status")
    val status: String? = null,

    @JsonFieldName("title")
    val title: String? = null,

    @JsonFieldName("updated_at")
    val updatedAt: String? = null,

    @JsonFieldName("user_id")
    val userId: Int? = null
)
