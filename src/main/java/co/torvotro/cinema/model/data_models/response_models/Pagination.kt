/*
 * Gson fills current_page and total_pages; each field is null when its key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page")
    val currentPage: Int? = null,
    @SerializedName("total_pages")
    val totalPages: Int? = null,
)
