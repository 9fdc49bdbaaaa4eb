/*
 * Serves three public endpoints (movies, series and a post) as suspend functions that pass each
 * PublicApiServices call through the inherited makeCall to get a Results.
 */
package co.torvotro.cinema.model.repositories

import co.torvotro.cinema.model.data_models.response_models.PublicContent
import co.torvotro.cinema.model.data_models.response_models.PublicPost
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.PublicApiServices
import co.torvotro.cinema.model.networking.Results

class PublicRepository : BaseRepository() {

    /**
     * Built eagerly when the repository is constructed, so every new instance creates its own
     * service.
     */
    private val apiServices =
        NetworkFactory.initialize().create(PublicApiServices::class.java)


    suspend fun movies(): Results<PublicContent> = makeCall(
        apiServices.moviesAsync()
    )


    suspend fun post(): Results<PublicPost> = makeCall(
        apiServices.postAsync()
    )


    suspend fun series(): Results<PublicContent> = makeCall(
        apiServices.seriesAsync()
    )


    companion object {
        // Returns a fresh repository on each call; nothing is shared between callers.
        fun instance() = PublicRepository()
    }

}
