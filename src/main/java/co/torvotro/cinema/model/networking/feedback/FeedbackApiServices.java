/*
 * Declares the Retrofit endpoints for a feedback board of numbered posts with comments, reactions,
 * votes, tags and subscriptions. Each method returns a coroutine Deferred wrapping a Retrofit
 * Response, so callers await the result and check the HTTP status themselves instead of getting an
 * exception for error codes. Posts are addressed by their number in the path, and comment
 * operations need both that number and the comment id. Methods typed as Unit give the caller no
 * response body to read.
 */
package co.torvotro.cinema.model.networking.feedback;

import kotlin.Unit;

import co.torvotro.cinema.model.data_models.dto_models.feedback.CreateFeedbackCommentDto;
import co.torvotro.cinema.model.data_models.dto_models.feedback.CreateFeedbackPostDto;
import co.torvotro.cinema.model.data_models.dto_models.feedback.UpdateFeedbackCommentDto;
import co.torvotro.cinema.model.data_models.dto_models.feedback.UpdateFeedbackPostDto;
import co.torvotro.cinema.model.data_models.response_models.feedback.CreateFeedbackResponse;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackCommentsPage;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackCreateCommentResponse;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPost;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackPostsPage;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackReactionToggleResponse;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackTag;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVote;
import co.torvotro.cinema.model.data_models.response_models.feedback.FeedbackVoteToggleResponse;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedbackApiServices {
    /**
     * Retrofit leaves out any query parameter whose String argument is null, so query, view, tags
     * and statuses act as optional filters, while the primitive limit and page are always sent.
     */
    @GET("api/v1/posts")
    Deferred<Response<FeedbackPostsPage>> getPostsAsync(
            @Query("query") String query,
            @Query("view") String view,
            @Query("tags")  String tags,
            @Query("statuses") String statuses,
            @Query("limit") int limit,
            @Query("page") int page);

    @GET("api/v1/posts/{number}")
    Deferred<Response<FeedbackPost>> getPostAsync(@Path("number") int number);

    /**
     * The parameter order here is page then limit, the reverse of getPostsAsync, so positional
     * callers must not swap them.
     */
    @GET("api/v1/posts/{number}/comments")
    Deferred<Response<FeedbackCommentsPage>> getCommentsAsync(
            @Path("number") int number,
            @Query("page") int page,
            @Query("limit") int limit);

    @POST("api/v1/posts/{number}/comments")
    Deferred<Response<FeedbackCreateCommentResponse>> addCommentAsync(
            @Path("number") int number,
            @Body CreateFeedbackCommentDto body);

    /**
     * The emoji is marked encoded, so Retrofit puts it into the path as given; callers must
     * percent-encode it themselves, or characters such as a slash would split the path.
     */
    @POST("api/v1/posts/{number}/comments/{id}/reactions/{emoji}")
    Deferred<Response<FeedbackReactionToggleResponse>> toggleReactionAsync(
            @Path("number") int number,
            @Path("id") int id,
            @Path(value = "emoji", encoded = true) String emoji);

    @POST("api/v1/posts/{number}/votes/toggle")
    Deferred<Response<FeedbackVoteToggleResponse>> toggleVoteAsync(@Path("number") int number);

    @GET("api/v1/posts/{number}/votes")
    Deferred<Response<List<FeedbackVote>>> getVotesAsync(@Path("number") int number);

    @POST("api/v1/posts")
    Deferred<Response<CreateFeedbackResponse>> createPostAsync(@Body CreateFeedbackPostDto body);

    @GET("api/v1/tags")
    Deferred<Response<List<FeedbackTag>>> getTagsAsync();

    /**
     * Updates send a DTO body and expect no content back, so success can be read only from the
     * Response status.
     */
    @PUT("api/v1/posts/{number}")
    Deferred<Response<Unit>> updatePostAsync(
            @Path("number") int number,
            @Body UpdateFeedbackPostDto body);

    @PUT("api/v1/posts/{number}/comments/{id}")
    Deferred<Response<Unit>> updateCommentAsync(
            @Path("number") int number,
            @Path("id") int id,
            @Body UpdateFeedbackCommentDto body);

    @DELETE("api/v1/posts/{number}/comments/{id}")
    Deferred<Response<Unit>> deleteCommentAsync(
            @Path("number") int number,
            @Path("id") int id);

    /**
     * Subscribe and unsubscribe share one path and differ only by HTTP method, POST versus DELETE.
     */
    @POST("api/v1/posts/{number}/subscription")
    Deferred<Response<Unit>> subscribeAsync(@Path("number") int number);

    @DELETE("api/v1/posts/{number}/subscription")
    Deferred<Response<Unit>> unsubscribeAsync(@Path("number") int number);

    @GET("api/v1/similarposts")
    Deferred<Response<List<FeedbackPost>>> getSimilarPostsAsync(@Query("query") String query);
}
