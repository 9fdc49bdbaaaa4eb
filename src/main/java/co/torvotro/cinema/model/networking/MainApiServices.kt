/*
 * Declares the app's REST endpoints as a Retrofit service interface: Retrofit generates an
 * implementation at runtime and turns each annotated method into an HTTP request whose relative
 * path is resolved against the client's base URL. Nearly every method returns a Deferred wrapping
 * a Response, so the caller awaits it and then checks isSuccessful and body, because error
 * statuses arrive as a Response rather than as a thrown exception. Paged lists fix page_size
 * inside the path literal and take page_number as an argument, usually defaulting to 1, so calling
 * with 1, 2, 3 walks successive pages. The interface keeps no state between calls. Two multipart
 * methods build form-data requests to upload or replace a clip.
 */
package co.torvotro.cinema.model.networking

import co.torvotro.cinema.model.data_models.dto_models.CommentDto
import co.torvotro.cinema.model.data_models.dto_models.ContinueWatchingDto
import co.torvotro.cinema.model.data_models.dto_models.CustomListAddItemDto
import co.torvotro.cinema.model.data_models.dto_models.CustomListCreateDto
import co.torvotro.cinema.model.data_models.dto_models.CustomListReorderDto
import co.torvotro.cinema.model.data_models.dto_models.CustomListUpdateDto
import co.torvotro.cinema.model.data_models.dto_models.OrderDto
import co.torvotro.cinema.model.data_models.dto_models.ReportDto
import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.data_models.response_models.ClipViewed
import co.torvotro.cinema.model.data_models.response_models.ClipsFeed
import co.torvotro.cinema.model.data_models.response_models.Comment
import co.torvotro.cinema.model.data_models.response_models.Comments
import co.torvotro.cinema.model.data_models.response_models.Connection
import co.torvotro.cinema.model.data_models.response_models.Discover
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.Episodes
import co.torvotro.cinema.model.data_models.response_models.FriendsFavorites
import co.torvotro.cinema.model.data_models.response_models.HasNewNotifications
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.More
import co.torvotro.cinema.model.data_models.response_models.Notification
import co.torvotro.cinema.model.data_models.response_models.Notifications
import co.torvotro.cinema.model.data_models.response_models.Order
import co.torvotro.cinema.model.data_models.response_models.OrderCategories
import co.torvotro.cinema.model.data_models.response_models.OrderShows
import co.torvotro.cinema.model.data_models.response_models.Orders
import co.torvotro.cinema.model.data_models.response_models.Post
import co.torvotro.cinema.model.data_models.response_models.PrivacySettings
import co.torvotro.cinema.model.data_models.response_models.Replies
import co.torvotro.cinema.model.data_models.response_models.ReportsChoices
import co.torvotro.cinema.model.data_models.response_models.Search
import co.torvotro.cinema.model.data_models.response_models.SearchFilter
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.UpdateLogs
import co.torvotro.cinema.model.data_models.response_models.Updater
import co.torvotro.cinema.model.data_models.response_models.UserClips
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListItemsResponse
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomListsResponse
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomInfo
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyRoomsResponse

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryName

/**
 * Retrofit only proxies interfaces. Its built-in adapters do not produce Deferred, so the Retrofit
 * instance that creates this service must have a call adapter for Deferred registered, or these
 * methods are rejected when Retrofit parses them.
 */
interface MainApiServices {
    /**
     * The converter serializes ReportDto as the JSON body. Because the result type is Any, callers
     * get the status and an untyped parsed body, not a model class.
     */
    @POST("reports")
    fun makeReportAsync(@Body body: ReportDto): Deferred<Response<Any>>

    /**
     * Takes no parameters, so every call issues the same GET categories/more request.
     */
    @GET("categories/more")
    fun getOrderCategoriesAsync(): Deferred<Response<OrderCategories>>

    /**
     * The Int id is written into the {id} segment, so id 7 requests orders/7/shows.
     */
    @GET("orders/{id}/shows")
    fun getOrderShowsAsync(@Path("id") id: Int): Deferred<Response<OrderShows>>

    /**
     * The OrderDto body creates the order, and the created Order is parsed from the response body.
     */
    @POST("orders")
    fun makeOrderAsync(@Body body: OrderDto): Deferred<Response<Order>>

    /**
     * Retrofit keeps the static page_size=15 and appends page_number, so page 2 requests
     * orders?page_size=15&page_number=2. Most other lists here use a page size of 20.
     */
    @GET("orders?page_size=15")
    fun getOrdersAsync(@Query("page_number") page: Int = 1): Deferred<Response<Orders>>

    /**
     * Despite the missing Async suffix, this returns a Deferred like its neighbours and must be
     * awaited before the status can be read.
     */
    @DELETE("orders/user_order/{id}")
    fun deleteOrder(@Path("id") id: Int): Deferred<Response<Any>>

    @GET("users/profile/show_favorites?page_size=20")
    fun getFavoritesSeeMoreAsync(
        @Query("userId") userId: Int?,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * followerIds defaults to null and is then left out of the URL. When it is given, the string
     * is sent as one followerIds value rather than split into repeated parameters.
     */
    @GET("users/follows/user_followers/{userId}?page_size=20")
    fun getFollowers(
        @Path("userId") userId: Int,
        @Query("page_number") pageNumber: Int = 1,
        @Query("followerIds") followerIds: String? = null
    ): Deferred<Response<Connection>>

    /**
     * Mirrors getFollowers on the user_following path but takes no followerIds filter.
     */
    @GET("users/follows/user_following/{userId}?page_size=20")
    fun getFollowingUsers(
        @Path("userId") userId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Connection>>

    /**
     * Following and unfollowing share the users/follows path and are told apart only by POST
     * versus DELETE. A null followingId omits the parameter.
     */
    @POST("users/follows")
    fun followUser(@Query("following_id") followingId: Int?): Deferred<Response<Any>>

    @DELETE("users/follows")
    fun unfollowUser(@Query("following_id") followingId: Int?): Deferred<Response<Any>>

    /**
     * The page number is the only variable part of this request; page_size stays fixed at 20.
     */
    @GET("search/trending/list?page_size=20")
    fun getTrendingSeeMore(@Query("page_number") pageNumber: Int = 1): Deferred<Response<Search>>

    @GET("shows/collections/more?page_size=20")
    fun getCollectionsSeeMoreAsync(@Query("page_number") pageNumber: Int = 1): Deferred<Response<Search>>

    /**
     * id 12 with page 3 requests shows/genres/12/shows/more?page_size=20&page_number=3.
     */
    @GET("shows/genres/{id}/shows/more?page_size=20")
    fun getGeneraAsync(
        @Path("id") id: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * Because ids is marked encoded, the string is inserted verbatim. Passing "4,9" yields ids=4,9
     * with no escaping, so the caller must already have escaped any reserved characters. A null id
     * or ids is left out.
     */
    @GET("clips/feed/?page_size=20")
    fun getFeedClips(
        @Query("id") id: Int? ,
        @Query(value = "ids", encoded = true) ids: String?
    ): Deferred<Response<ClipsFeed>>

    @GET("shows/collections/{id}/more?page_size=20")
    fun getCollectingAsync(
        @Path("id") collectionId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * Same paging pattern as the genre and collection lists, keyed by category id.
     */
    @GET("categories/{id}/shows/more?page_size=20")
    fun getCategoryAsync(
        @Path("id") categoryId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * Returns a Post model for an actor profile, the same type getPostAsync returns for shows.
     */
    @GET("actors/actors/{id}/profile")
    fun getActorAsync(@Path("id") actorId: Int): Deferred<Response<Post>>

    /**
     * Pairs with getActorAsync: the profile carries a first look, and this call pages through the
     * actor's shows 20 at a time.
     */
    @GET("actors/actors/{id}/shows?page_size=20")
    fun getActorSeeMoreAsync(
        @Path("id") actorId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * A null userId omits the parameter, so the request becomes a bare GET users.
     */
    @GET("users")
    fun getProfileSectionsAsync(@Query("userId") userId: Int?): Deferred<Response<More>>

    @GET("categories/{id}/subcategories")
    fun getSubCategoryAsync(@Path("id") id: Int): Deferred<Response<Discover>>

    /**
     * All three parameters are required, with no defaults. The status string is URL-encoded and
     * sent as given.
     */
    @GET("users/profile/clips?page_size=20")
    fun getUserClips(
        @Query("userId") userId: Int,
        @Query("page_number") pageNumber: Int,
        @Query("status") status: String,
    ): Deferred<Response<UserClips>>

    /**
     * This list uses page_size=21, unlike the 20 used elsewhere, and pageNumber has no default, so
     * every caller passes it.
     */
    @GET("clips/show/{show_id}?page_size=21")
    fun getShowClips(
        @Path("show_id") showId: Int,
        @Query("page_number") pageNumber: Int

    ): Deferred<Response<UserClips>>

    /**
     * episodeId fills {id}, and the result is a Download model for that episode.
     */
    @GET("shows/episodes/{id}/download")
    fun getDownloadAsync(@Path("id") episodeId: Int): Deferred<Response<Download>>

    /**
     * Shares the userId convention of the profile lists: null means the parameter is not sent.
     */
    @GET("users/profile")
    fun getUserProfile(@Query("userId") userId: Int?): Deferred<Response<UserProfile>>

    /**
     * Same shape as the favorites and history lists, differing only in the path.
     */
    @GET("users/profile/show_subscriptions?page_size=20")
    fun getSubscriptionsSeeMoreAsync(
        @Query("userId") userId: Int?,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * Paged like the subscriptions list, with userId omitted when null.
     */
    @GET("users/profile/show_history?page_size=20")
    fun getHistorySeeMoreAsync(
        @Query("userId") userId: Int?,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * The home section id selects which section's full list is paged.
     */
    @GET("home/section/{id}/more?page_size=20")
    fun getSectionSeeMoreAsync(
        @Path("id") id: Int, @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Search>>

    /**
     * Fetches the filter settings used by the search screen. It takes no arguments.
     */
    @GET("search/settings")
    fun getFilterAsync(): Deferred<Response<SearchFilter>>

    /**
     * Returns a single Section, not a paged Search list.
     */
    @GET("shows/episodes/continue_watch_section")
    fun getContinueWatchingSectionAsync(): Deferred<Response<Section>>

    @GET("search")
    fun getSearchAsync(
        @QueryName(encoded = true) query: String
    ): Deferred<Response<Search>>

    /**
     * Unlike the rest, this returns a plain Call, so nothing is sent until execute or enqueue is
     * invoked, and one Call object can be run only once.
     */
    @POST("shows/episodes/watch")
    fun setContinueWatchingAsync(@Body body: ContinueWatchingDto): Call<Any>

    /**
     * seasonId defaults to null and is then omitted. Passing 3 adds season_id=3.
     */
    @GET("shows/shows/dynamic/{id}")
    fun getPostAsync(
        @Path("id") id: Int,
        @Query("season_id") seasonId: Int? = null
    ): Deferred<Response<Post>>

    /**
     * Season id in the path selects the episodes returned for the player.
     */
    @GET("shows/seasons/player/{id}")
    fun getSeasonEpisodesAsync(@Path("id") id: Int): Deferred<Response<Episodes>>

    /**
     * episodeId fills {id}, and the response is parsed into MediaInfo.
     */
    @GET("shows/episodes/player/{id}")
    fun getMediaInfoAsync(@Path("id") episodeId: Int): Deferred<Response<MediaInfo>>

    // Watch Party endpoints
    @GET("watch-party/rooms/public?page_size=20")
    fun getPublicWatchPartyRoomsAsync(
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<WatchPartyRoomsResponse>>

    /**
     * Paged like the public rooms list, on the friends path.
     */
    @GET("watch-party/rooms/friends?page_size=20")
    fun getFriendsWatchPartyRoomsAsync(
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<WatchPartyRoomsResponse>>

    /**
     * The room code is a String and is percent-encoded into the path. A "/" inside it becomes %2F,
     * so it stays a single segment.
     */
    @GET("watch-party/rooms/{code}")
    fun getRoomPreviewAsync(
        @Path("code") roomCode: String
    ): Deferred<Response<WatchPartyRoomInfo>>

    /**
     * Show likes live under shows/shows, whereas clip likes use the clips/{id}/like path below.
     */
    @POST("shows/shows/{id}/like")
    fun likePostAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    /**
     * clipId fills {id}. The untyped response leaves only the status meaningful to callers.
     */
    @POST("clips/{id}/like")
    fun likeAsync(@Path("id") clipId: Int): Deferred<Response<Any>>

    @DELETE(" shows/shows/{id}/like")
    fun removeLikeStatusAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    /**
     * Sends POST to the dislike path for the show id, returning an untyped response.
     */
    @POST("shows/shows/{id}/dislike")
    fun dislikePostAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    @DELETE("clips/{id}/dislike")
    fun disLikeAsync(@Path("id") clipId: Int): Deferred<Response<Any>>

    /**
     * Subscribing is a POST and unsubscribing a DELETE on the same subscribe path.
     */
    @POST("shows/shows/{id}/subscribe")
    fun subscribeAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    @DELETE("shows/shows/{id}/subscribe")
    fun removeSubscribeAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    /**
     * The favorite toggle uses the same POST/DELETE pairing as subscribe.
     */
    @POST("shows/shows/{id}/favorite")
    fun favoriteAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    @DELETE("shows/shows/{id}/favorite")
    fun removeFavoriteAsync(@Path("id") showId: Int): Deferred<Response<Any>>

    /**
     * Top-level show comments are paged 20 at a time.
     */
    @GET("shows/shows/{id}/comments?page_size=20")
    fun getCommentsAsync(
        @Path("id") postId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Comments>>

    /**
     * Replies are fetched in small pages of 4, keyed by the parent comment id, not the show id.
     */
    @GET("shows/comments/{id}?page_size=4")
    fun getShowCommentRepliesAsync (
        @Path("id") commentId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Replies>>

    /**
     * The same CommentDto type is the body for both adding and editing a comment, and the created
     * Comment is returned.
     */
    @POST("shows/shows/{show_id}/comments")
    fun addShowCommentAsync (
        @Path("show_id") showId : Int,
        @Body  commentDto: CommentDto
    ): Deferred<Response<Comment>>

    /**
     * Show comments are edited with PATCH, while editClipCommentAsync uses PUT.
     */
    @PATCH("shows/comments/{comment_id}")
    fun editShowCommentAsync (
        @Path("comment_id") commentId: Int,
        @Body commentDto: CommentDto
    ): Deferred<Response<Comment>>

    /**
     * Both the show id and the comment id go into the path, so both are required to delete.
     */
    @DELETE("shows/shows/{show_id}/comments/{comment_id}")
    fun deleteShowCommentAsync(
        @Path("show_id") showId : Int,
        @Path("comment_id") commentId: Int
    ): Deferred<Response<Any>>

    /**
     * Show comments are muted by POST, but the clip equivalents use PUT.
     */
    @POST("shows/comments/mute/{comment_id}")
    fun muteShowCommentAsync (
        @Path("comment_id") commentId: Int,
    ): Deferred<Response<Any>>

    /**
     * Counterpart of muteShowCommentAsync on the unmute path, also using POST.
     */
    @POST("shows/comments/unmute/{comment_id}")
    fun unmuteShowCommentAsync (
        @Path("comment_id") commentId: Int,
    ): Deferred<Response<Any>>

    /**
     * Here the clip id travels as the clip_id query parameter, not as a path segment, and pages
     * hold 5 comments.
     */
    @GET("clips/comments/?page_size=5")
    fun getClipCommentsAsync(
        @Query("clip_id") clipId : Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Comments>>

    /**
     * Clip comment replies are paged 4 at a time, like show comment replies.
     */
    @GET("clips/comments/{id}/replies?page_size=4")
    fun getClipCommentRepliesAsync (
        @Path("id") commentId: Int,
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<Replies>>


    /**
     * The path segment is singular comment, while editing and deleting address
     * clips/comments/{id}.
     */
    @POST("clips/{id}/comment")
    fun addClipCommentAsync (
        @Path("id") clipId : Int,
        @Body  commentDto: CommentDto
    ): Deferred<Response<Comment>>

    /**
     * The edited Comment comes back parsed from the response body.
     */
    @PUT("clips/comments/{id}")
    fun editClipCommentAsync (
        @Path("id") commentId: Int,
        @Body commentDto: CommentDto
    ): Deferred<Response<Comment>>

    /**
     * Unlike show comments, clip comments are deleted by comment id alone.
     */
    @DELETE("clips/comments/{id}")
    fun deleteClipCommentAsync (
        @Path("id") commentId: Int
    ): Deferred<Response<Any>>

    /**
     * Marks a notification as viewed with a POST, although the method name says put, and returns
     * the updated Notification.
     */
    @POST("notifications/{id}")
    fun putNotificationViewAsync(@Path("id") notificationId: Int) :
            Deferred<Response<Notification>>

    /**
     * Pages of 20 notifications, with page_number defaulting to 1.
     */
    @GET("notifications?page_size=20")
    fun getNotificationsAsync(@Query("page_number") page: Int = 1):
            Deferred<Response<Notifications>>

    /**
     * A lightweight check that returns only a HasNewNotifications model.
     */
    @GET("notifications/has_new")
    fun getHasNewNotificationAsync() : Deferred<Response<HasNewNotifications>>

    /**
     * Mutes a clip comment with PUT.
     */
    @PUT("clips/comments/mute/{comment_id}")
    fun muteClipCommentAsync (
        @Path("comment_id") commentId: Int
    ): Deferred<Response<Any>>

    /**
     * Unmuting uses the same PUT convention as muting.
     */
    @PUT("clips/comments/unmute/{comment_id}")
    fun unmuteClipCommentAsync (
        @Path("comment_id") commentId: Int
    ): Deferred<Response<Any>>

    /**
     * Returns a ClipViewed model, not an untyped response.
     */
    @POST("clips/{id}/view")
    fun markClipAsViewedAsync(@Path("id") clipId: Int): Deferred<Response<ClipViewed>>

    /**
     * Both strings are percent-encoded into the path, so "android" and "120" request
     * admin_logs/update_logs/android/120.
     */
    @GET("admin_logs/update_logs/{device}/{version}")
    fun getUpdateLogsAsync(
        @Path("device") device: String,
        @Path("version") versionCode: String
    ): Deferred<Response<UpdateLogs>>

    /**
     * reportType is sent as a query parameter.
     */
    @GET("reports/get-choices")
    fun getReportsChoicesAsync(
        @Query("reportType") reportType: String
    ): Deferred<Response<ReportsChoices>>

    /**
     * Retrieves the current user's settings. No user id is passed.
     */
    @GET("users/profile/privacy_settings")
    fun getPrivacySettingsStatus(): Deferred<Response<PrivacySettings>>

    /**
     * PrivacySettings is both the GET result and this PUT body, so a caller can fetch the object,
     * change fields and send the same type back.
     */
    @PUT("users/profile/privacy_settings")
    fun updatePrivacySettingsStatus(@Body privacySettings: PrivacySettings): Deferred<Response<Any>>

    /**
     * Paged 20 at a time, with no user id parameter.
     */
    @GET("users/follows/favorites?page_size=20")
    fun getFriendsFavoritesAsync(
        @Query("page_number") pageNumber: Int = 1
    ): Deferred<Response<FriendsFavorites>>

    /**
     * Fetches a single clip by id.
     */
    @GET("clips/{clipId}")
    fun getClipById(@Path("clipId") clipId: Int): Deferred<Response<Clip>>

    @GET("home")
    fun getDiscoverAsync(): Deferred<Response<Discover>>

    /**
     * Sends DELETE for the clip, with the response body typed as Clip.
     */
    @DELETE("clips/{clipId}")
    fun deleteClip(@Path("clipId") clipId: Int): Deferred<Response<Clip>>

    /**
     * Takes no parameters.
     */
    @GET("check_for_updates")
    fun getUpdaterCheckAsync(): Deferred<Response<Updater>>

    // ═══════════════════════════════════════════════════════════════════════════════
    // CUSTOM LIST ENDPOINTS
    // ═══════════════════════════════════════════════════════════════════════════════

    // Get user's custom lists
    @GET("users/custom_lists")
    fun getMyCustomListsAsync(): Deferred<Response<CustomListsResponse>>

    // Get a specific list
    @GET("users/custom_lists/{id}")
    fun getCustomListAsync(
        @Path("id") listId: Int
    ): Deferred<Response<CustomList>>

    // Create a new list
    @POST("users/custom_lists")
    fun createCustomListAsync(
        @Body createList: CustomListCreateDto
    ): Deferred<Response<CustomList>>

    // Update a list
    @PATCH("users/custom_lists/{id}")
    fun updateCustomListAsync(
        @Path("id") listId: Int,
        @Body updateList: CustomListUpdateDto
    ): Deferred<Response<CustomList>>

    // Delete a list
    @DELETE("users/custom_lists/{id}")
    fun deleteCustomListAsync(
        @Path("id") listId: Int
    ): Deferred<Response<Any>>

    // Like a list
    @POST("users/custom_lists/{id}/like")
    fun likeCustomListAsync(
        @Path("id") listId: Int
    ): Deferred<Response<Any>>

    // Unlike a list
    @DELETE("users/custom_lists/{id}/like")
    fun unlikeCustomListAsync(
        @Path("id") listId: Int
    ): Deferred<Response<Any>>

    // Add a show to a list
    @POST("users/custom_lists/{id}/items")
    fun addShowToCustomListAsync(
        @Path("id") listId: Int,
        @Body item: CustomListAddItemDto
    ): Deferred<Response<Any>>

    // Remove a show from a list
    @DELETE("users/custom_lists/{id}/items")
    fun removeShowFromCustomListAsync(
        @Path("id") listId: Int,
        @Query("show_id") showId: Int
    ): Deferred<Response<Any>>

    // Reorder an item within a list
    @PATCH("users/custom_lists/items/{itemId}/position")
    fun reorderCustomListItemAsync(
        @Path("itemId") itemId: Int,
        @Body reorder: CustomListReorderDto
    ): Deferred<Response<Any>>

    /**
     * pageSize has no default and follows a defaulted parameter, so callers either pass both
     * positionally or name it, as in getCustomListItemsAsync(5, pageSize = 30).
     */
    @GET("users/custom_lists/{id}/items")
    fun getCustomListItemsAsync(
        @Path("id") listId: Int,
        @Query("page_number") pageNumber: Int = 1,
        @Query("page_size") pageSize: Int
    ): Deferred<Response<CustomListItemsResponse>>


    // ── Clips: upload ────────────────────────────────────────────────────────

    @Multipart
    @POST("clips/")
    fun uploadUserClip(
        @Part file: MultipartBody.Part?,
        @Part("description") description: RequestBody,
        @Part("duration") duration: RequestBody?,
        @Part("shows") shows: RequestBody,
        @Part("contains_spoilers") containsSpoilers: RequestBody,
        @Part("contains_sensitive_content") containsSensitiveContent: RequestBody
    ): Deferred<Response<Clip>>

    // ── Clips: edit ──────────────────────────────────────────────────────────
    @Multipart
    @PUT("clips/{clipId}")
    fun editClip(
        @Path("clipId") clipId: Int?,
        @Part file: MultipartBody.Part?,
        @Part("description") description: RequestBody,
        @Part("duration") duration: RequestBody?,
        @Part("shows") shows: RequestBody,
        @Part("contains_spoilers") containsSpoilers: RequestBody,
        @Part("contains_sensitive_content") containsSensitiveContent: RequestBody
    ): Deferred<Response<Clip>>
}
