package co.torvotro.cinema.model.data_models.response_models

import f4.JsonFieldName

/**
 * One page of orders plus its pagination; both stay null when absent.
 */
data class Orders(

    @JsonFieldName("orders")
    val orders: ArrayList<Order>? = null,

    @JsonFieldName("pagination")
    val pagination: Pagination? = null
)
