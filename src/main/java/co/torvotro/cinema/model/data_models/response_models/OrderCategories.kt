package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import f4.JsonFieldName

/**
 * Wraps the "categories" array; an absent key leaves categories null, not empty.
 */
@Keep
data class OrderCategories(

    @JsonFieldName("categories")
    val categories: ArrayList<Category>? = null
)
