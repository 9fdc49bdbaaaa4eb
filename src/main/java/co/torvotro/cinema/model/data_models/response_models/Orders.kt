/*
 * Pairs one page of Order entries with its Pagination; either may be null.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Orders(

    @SerializedName("orders")
    val orders: ArrayList<Order>? = null,

    @SerializedName("pagination")
    val pagination: Pagination? = null
)
