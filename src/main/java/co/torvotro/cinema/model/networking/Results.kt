/*
 * Represents a request as loading, as failure with an optional error, or as success with optional
 * data.
 */
package co.torvotro.cinema.model.networking

import co.torvotro.cinema.model.data_models.response_models.ErrorObj

sealed class Results<out T> {
    object Loading: Results<Nothing>()
    data class Error(val error: ErrorObj?): Results<Nothing>()
    data class Success<T>(val data: T?): Results<T>()
}
