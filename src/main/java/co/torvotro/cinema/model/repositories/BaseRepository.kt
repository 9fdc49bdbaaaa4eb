/*
 * Shared by every repository: turns an awaited Retrofit reply into a Results.
 */
package co.torvotro.cinema.model.repositories

import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.utilities.EnumLoading
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * Shared result handling of the repositories: a 2xx reply is Success with its body; any other
 * reply is Error with the server's {"errors": [...]} body; a failed call (no network, bad reply)
 * is Error with no body. loadingStatus tells the screens which state to show.
 */
open class BaseRepository {

    suspend fun <T> makeCall(call: Deferred<Response<T>>): Results<T> {
        // Any exception thrown while awaiting counts as NO_NETWORK, including a reply body that
        // fails to parse.
        val response = try {
            call.await()
        } catch (e: Exception) {
            return Results.Error(ErrorObj(loadingStatus = EnumLoading.NO_NETWORK))
        }
        // A 2xx reply with no body still yields Success, with null data.
        if (response.isSuccessful) return Results.Success(response.body())
        // An empty, missing or unparseable error body leaves a blank ErrorObj, which still gets
        // the status code.
        val error = try {
            Gson().fromJson(response.errorBody()?.charStream(), ErrorObj::class.java)
        } catch (e: Exception) {
            null
        } ?: ErrorObj()
        error.statusCode = response.code()
        // For example, 401 or 403 gives AUTHORIZATION, 503 gives SERVER_ERROR, and 404, 422 or a
        // 3xx gives BAD_REQUEST.
        error.loadingStatus = when (response.code()) {
            401, 403 -> EnumLoading.AUTHORIZATION
            in 500..599 -> EnumLoading.SERVER_ERROR
            else -> EnumLoading.BAD_REQUEST
        }
        return Results.Error(error)
    }
}
