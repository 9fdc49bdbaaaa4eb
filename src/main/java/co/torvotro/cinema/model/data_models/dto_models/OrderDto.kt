package co.torvotro.cinema.model.data_models.dto_models

import json.JsonFieldName

/**
 * Fields are mutable so an order can be filled in step by step before sending.
 */
data class OrderDto(
    @JsonFieldName("category_id") var categoryId: Int? = null,
    @JsonFieldName("note") var note: String? = null,
    @JsonFieldName("title") var title: String? = null
)
