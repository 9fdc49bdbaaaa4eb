/*
 * Declares Retrofit endpoints for public content, where the list calls return Deferred through the
 * coroutine adapter and the status and ad calls return Call.
 */
package co.torvotro.cinema.model.networking

import co.torvotro.cinema.model.data_models.response_models.HrinsStatus
import co.torvotro.cinema.model.data_models.response_models.PublicContent
import co.torvotro.cinema.model.data_models.response_models.PublicPost

import kotlinx.coroutines.Deferred

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicApiServices {
    @GET("public/movies")
    fun moviesAsync(): Deferred<Response<PublicContent>>

    @GET("public/series")
    fun seriesAsync(): Deferred<Response<PublicContent>>

    @GET("public/post")
    fun postAsync(): Deferred<Response<PublicPost>>

    /**
     * A leading slash resolves against the base URL's root rather than its path.
     */
    @GET("/")
    fun checkHrins(): Call<HrinsStatus>

    /**
     * endPoint supplies the whole relative path, a null user_id is left out of the query, and type
     * defaults to "view".
     */
    @GET("{endPoint}")
    fun markAdAsViewed(
        @Path(value = "endPoint") endPoint: String?,
        @Query("device_id") deviceId: String?,
        @Query("user_id") userId: Int? = null,
        @Query("type") adType: String = "view"
    ): Call<Any>
}
