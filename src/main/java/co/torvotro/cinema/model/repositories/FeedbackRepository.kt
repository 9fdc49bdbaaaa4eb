/*
 * Maps each feedback board action to one makeCall over the API from FeedbackNetworkFactory and
 * returns Results. Lists are paged at PAGE_SIZE items. Only the tag list is remembered, in a
 * companion field shared by every instance.
 */
package co.torvotro.cinema.model.repositories

import co.torvotro.cinema.model.data_models.dto_models.feedback.CreateFeedbackCommentDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.CreateFeedbackPostDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.UpdateFeedbackCommentDto
import co.torvotro.cinema.model.data_models.dto_models.feedback.UpdateFeedbackPostDto
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.feedback.FeedbackNetworkFactory

/**
 * Repository for the feedback board (FeedbackApiServices on the feedback host, cookie auth). The
 * tag list is kept after the first successful load until clearCaches (logout).
 */
class FeedbackRepository : BaseRepository() {

    /**
     * Fetched from FeedbackNetworkFactory on each call rather than held, so this repository keeps
     * no service of its own.
     */
    private val api get() = FeedbackNetworkFactory.getApi()

    /**
     * page is passed through unchanged, and the page size is always PAGE_SIZE.
     */
    suspend fun getPosts(query: String?, sort: String?, genres: String?, tags: String?, page: Int) =
        makeCall(api.getPostsAsync(query, sort, tags, genres, PAGE_SIZE, page))

    suspend fun getPost(number: Int) = makeCall(api.getPostAsync(number))

    suspend fun createPost(dto: CreateFeedbackPostDto) = makeCall(api.createPostAsync(dto))

    suspend fun updatePost(number: Int, dto: UpdateFeedbackPostDto) = makeCall(api.updatePostAsync(number, dto))

    suspend fun getSimilarPosts(query: String) = makeCall(api.getSimilarPostsAsync(query))

    /**
     * A cached list is returned without a request; only a Success is stored, so a failed load is
     * retried on the next call.
     */
    suspend fun getTags(): Results<List<FeedbackTag>> {
        cachedTags?.let { return Results.Success(it) }
        // Two calls racing before the first load both hit the network, and the later success
        // overwrites the cache.
        return makeCall(api.getTagsAsync()).also {
            if (it is Results.Success) cachedTags = it.data
        }
    }

    suspend fun getComments(number: Int, page: Int) = makeCall(api.getCommentsAsync(number, page, PAGE_SIZE))

    suspend fun addComment(number: Int, dto: CreateFeedbackCommentDto) = makeCall(api.addCommentAsync(number, dto))

    suspend fun updateComment(number: Int, id: Int, dto: UpdateFeedbackCommentDto) =
        makeCall(api.updateCommentAsync(number, id, dto))

    suspend fun deleteComment(number: Int, id: Int) = makeCall(api.deleteCommentAsync(number, id))

    suspend fun toggleReaction(number: Int, id: Int, emoji: String) =
        makeCall(api.toggleReactionAsync(number, id, emoji))

    suspend fun toggleVote(number: Int) = makeCall(api.toggleVoteAsync(number))

    suspend fun getVotes(number: Int) = makeCall(api.getVotesAsync(number))

    suspend fun subscribe(number: Int) = makeCall(api.subscribeAsync(number))

    suspend fun unsubscribe(number: Int) = makeCall(api.unsubscribeAsync(number))

    /**
     * Affects every instance, since the cache lives in the companion.
     */
    fun clearCaches() {
        cachedTags = null
    }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * Volatile, so a list written on one thread is seen by reads on another.
         */
        @Volatile
        private var cachedTags: List<FeedbackTag>? = null

        fun instance() = FeedbackRepository()
    }
}
