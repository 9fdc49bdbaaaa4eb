/*
 * Wraps a response's categories list, which stays null when the key is absent.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderCategories(

    @SerializedName("categories")
    val categories: ArrayList<Category>? = null
)
