package co.torvotro.cinema.model.repositories

import co.torvotro.cinema.model.data_models.dto_models.ClipDto
import co.torvotro.cinema.model.data_models.dto_models.CommentDto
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
import co.torvotro.cinema.model.networking.MainApiServices
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.networking.customListItems

import com.google.gson.Gson

import java.util.ArrayList

/**
 * Repository for the signed-in app's endpoints on MainApiServices. Every method is a suspend call
 * whose request is built here and handed to makeCall from BaseRepository, so the result handling
 * is the same for every endpoint and callers always get a Results value typed to the response
 * model. No method keeps state between calls, so any two instances behave the same and no call
 * depends on an earlier one having run on the same object.
 */
class MainRepository : BaseRepository() {

    /**
     * web service instance created from NetworkFactory initialize() on first use
     */
    private val apiServices by lazy {
        // Built lazily, so constructing the repository does no network setup;
        // NetworkFactory.initialize() and Retrofit's create run once per instance, on the first
        // endpoint call. Because instance() makes a new repository each time, each instance pays
        // this cost separately on its own first call. A failure inside initialize surfaces at that
        // first call rather than in the constructor, and a later call on the same instance retries
        // it, since a lazy value that throws stays uninitialized.
        NetworkFactory.initialize().create(MainApiServices::class.java)
    }


    /**
     * calling a web service to receive a specification for main feed
     */
    suspend fun getDiscover(): Results<Discover> = makeCall(
        apiServices.getDiscoverAsync()
    )


    /**
     * call an endpoint for receiving sections
     */
    suspend fun getSectionSeeMore(sectionId: Int, page: Int): Results<Search> = makeCall(
        apiServices.getSectionSeeMoreAsync(sectionId, page)
    )

    /**
     * call endpoint to receiving common filters for searching
     */
    suspend fun getFilter(): Results<SearchFilter> = makeCall(
        apiServices.getFilterAsync()
    )

    /**
     * call endpoint for receiving a lot of genres
     */
    suspend fun getGeneraMore(genreId: Int, page: Int): Results<Search> = makeCall(
        apiServices.getGeneraAsync(genreId, page)
    )

    /**
     * call endpoint for receiving more shows of a category
     */
    suspend fun getCategoryMore(categoryId: Int, page: Int): Results<Search> = makeCall(
        apiServices.getCategoryAsync(categoryId, page)
    )

    /**
     * call endpoint for receiving actor related shows
     */
    suspend fun getActor(actorId: Int): Results<Post> = makeCall(
        apiServices.getActorAsync(actorId)
    )

    /**
     * call endpoints for receiving actor related shows more items
     */
    suspend fun getActorSeeMore(actorId: Int, page: Int): Results<Search> = makeCall(
        apiServices.getActorSeeMoreAsync(actorId, page)
    )

    /**
     * call endpoint for receiving a collection
     */
    suspend fun getCollection(collectionId: Int, page: Int): Results<Search> = makeCall(
        apiServices.getCollectingAsync(collectionId, page)
    )

    /**
     * call endpoint for receiving more shows in collection
     */
    suspend fun getCollectionsSeeMore(page: Int): Results<Search> = makeCall(
        apiServices.getCollectionsSeeMoreAsync(page)
    )

    /**
     * call endpoint for adding a post to favorites
     */
    suspend fun favorite(id: Int): Results<Any> = makeCall(
        apiServices.favoriteAsync(id)
    )

    /**
     * call endpoint for clicking remove favorite button on posts
     */
    suspend fun removeFavorite(id: Int): Results<Any> = makeCall(
        apiServices.removeFavoriteAsync(id)
    )

    /**
     * call endpoint for making like status on post object
     */
    suspend fun like(id: Int): Results<Any> = makeCall(
        apiServices.likeAsync(id)
    )

    /**
     * call endpoint for making dislike status on post object
     */
    suspend fun disLike(id: Int): Results<Any> = makeCall(
        apiServices.disLikeAsync(id)
    )

    /**
     * call endpoint for making remove Like status on post object
     */
    suspend fun removeLikeStatus(id: Int): Results<Any> = makeCall(
        apiServices.removeLikeStatusAsync(id)
    )

    /**
     * call endpoint for subscribing any item
     */
    suspend fun subscribe(id: Int): Results<Any> = makeCall(
        apiServices.subscribeAsync(id)
    )

    /**
     * call endpoint for removing subscription
     */
    suspend fun removeSubscribe(id: Int): Results<Any> = makeCall(
        apiServices.removeSubscribeAsync(id)
    )

    /**
     *  call endpoint for downloading a post
     */
    suspend fun getDownload(id: Int): Results<Download> = makeCall(
        apiServices.getDownloadAsync(id)
    )

    /**
     * call endpoint for returning genre related shows
     */
    suspend fun fetchSubCategory(id: Int): Results<Discover> = makeCall(
        apiServices.getSubCategoryAsync(id)
    )

    /**
     *  call endpoint to get search results
     */
    suspend fun getSearch(query: String): Results<Search> = makeCall(
        apiServices.getSearchAsync(query)
    )

    /**
     * call endpoint for calling post
     */
    suspend fun getPost(postId: Int, userId: Int?): Results<Post> = makeCall(
        apiServices.getPostAsync(postId, userId)
    )

    /**
     * call endpoint for getting subscriptions more items
     */
    suspend fun getSubscriptionsSeeMore(page: Int, userId: Int? = null): Results<Search> =
        makeCall(
            apiServices.getSubscriptionsSeeMoreAsync(userId, page)
        )

    /**
     * call endpoint for getting favorite more items
     */
    suspend fun getFavoritesSeeMore(page: Int, userId: Int? = null): Results<Search> = makeCall(
        apiServices.getFavoritesSeeMoreAsync(userId, page)
    )

    /**
     * call endpoint for getting history more items
     */
    suspend fun getHistorySeeMore(page: Int, userId: Int? = null): Results<Search> = makeCall(
        apiServices.getHistorySeeMoreAsync(userId, page)
    )

    /**
     * call endpoint for getting trending more items
     */
    suspend fun getTrendingSeeMore(page: Int): Results<Search> = makeCall(
        apiServices.getTrendingSeeMore(page)
    )

    /**
     * call endpoint for viewing common order categories
     */
    suspend fun getOrderCategories(): Results<OrderCategories> = makeCall(
        apiServices.getOrderCategoriesAsync()
    )

    /**
     * call endpoint for creating new order request
     */
    suspend fun makeOrder(dto: OrderDto): Results<Order> = makeCall(
        apiServices.makeOrderAsync(dto)
    )

    /**
     * call endpoint for removing an order
     */
    suspend fun deleteOrder(orderId: Int): Results<Any> = makeCall(
        apiServices.deleteOrder(orderId)
    )

    /**
     * call endpoint for receiving orders
     */
    suspend fun getOrders(page: Int): Results<Orders> = makeCall(
        apiServices.getOrdersAsync(page)
    )

    /**
     * call endpoint for receiving order shows
     */
    suspend fun getOrderShows(orderId: Int): Results<OrderShows> = makeCall(
        apiServices.getOrderShowsAsync(orderId)
    )

    /**
     * call endpoint for making new comment replies on a show
     */
    suspend fun addShowCommentAndReplies(showId: Int, dto: CommentDto): Results<Comment> =
        makeCall(
            apiServices.addShowCommentAsync(showId, dto)
        )

    /**
     * call endpoint for editing an existing comment
     */
    suspend fun editShowComment(commentId: Int, dto: CommentDto): Results<Comment> = makeCall(
        apiServices.editShowCommentAsync(commentId, dto)
    )

    /**
     * call endpoint for deleting a comment
     */
    suspend fun deleteShowComment(showId: Int, commentId: Int): Results<Any> = makeCall(
        apiServices.deleteShowCommentAsync(showId, commentId)
    )


    /**
     * call endpoint for receiving the comments of a show
     */
    suspend fun getShowCommentReplies(commentId: Int, page: Int): Results<Replies> = makeCall(
        apiServices.getShowCommentRepliesAsync(commentId, page)
    )

    suspend fun getShowClips(showId: Int, page: Int): Results<UserClips> = makeCall(
        apiServices.getShowClips(showId, page)
    )

    suspend fun getComments(showId: Int, page: Int): Results<Comments> = makeCall(
        apiServices.getCommentsAsync(showId, page)
    )

    /**
     * call endpoint for viewing show season episodes
     */
    suspend fun getSeasonEpisodes(seasonId: Int): Results<Episodes> = makeCall(
        apiServices.getSeasonEpisodesAsync(seasonId)
    )

    /**
     * call endpoint for viewing reports choices
     */
    suspend fun getReportsChoices(type: String): Results<ReportsChoices> = makeCall(
        apiServices.getReportsChoicesAsync(type)
    )

    /**
     * call endpoint for making a report item
     */
    suspend fun makeReport(dto: ReportDto): Results<Any> = makeCall(
        apiServices.makeReportAsync(dto)
    )


    /**
     * call endpoints for getting notifications
     */
    suspend fun getNotifications(page: Int = 1): Results<Notifications> = makeCall(
        apiServices.getNotificationsAsync(page)
    )

    /**
     * call endpoint for viewing new notifications available
     */
    suspend fun getHasNewNotification(): Results<HasNewNotifications> = makeCall(
        apiServices.getHasNewNotificationAsync()
    )

    /**
     *  call endpoint for marking as viewed a notification
     */
    suspend fun putNotificationViewed(notificationId: Int): Results<Notification> = makeCall(
        apiServices.putNotificationViewAsync(notificationId)
    )

    /**
     * call endpoint for checking available updates
     */
    suspend fun getUpdaterCheck(): Results<Updater> = makeCall(
        apiServices.getUpdaterCheckAsync()
    )

    /**
     *  call endpoint for receiving update logs
     */
    suspend fun getUpdateLogChanges(fromVersion: String, toVersion: String): Results<UpdateLogs> =
        makeCall(
            apiServices.getUpdateLogsAsync(fromVersion, toVersion)
        )

    /**
     *  call endpoint for viewing user profile information
     */
    suspend fun getUserProfile(userId: Int?): Results<UserProfile> = makeCall(
        apiServices.getUserProfile(userId)
    )

    /**
     *  call endpoint for fetching many clips form user, narrowed by [filter]
     */
    suspend fun getUserClips(userId: Int, filter: String, page: Int): Results<UserClips> = makeCall(
        apiServices.getUserClips(userId, page, filter)
    )

    /**
     * call endpoint for getting a clip comments
     */
    suspend fun getClipsComments(clipId: Int, page: Int): Results<Comments> = makeCall(
        apiServices.getClipCommentsAsync(clipId, page)
    )


    /**
     * call endpoint for adding a new comment on a clip
     */
    suspend fun addClipComment(clipId: Int, dto: CommentDto): Results<Comment> = makeCall(
        apiServices.addClipCommentAsync(clipId, dto)
    )

    /**
     * call endpoint for editing an existing comment on a clip
     */
    suspend fun editClipComment(commentId: Int, dto: CommentDto): Results<Comment> = makeCall(
        apiServices.editClipCommentAsync(commentId, dto)
    )

    /**
     * call endpoint for deleting a comment on a clip
     */
    suspend fun deleteClipComment(commentId: Int): Results<Any> = makeCall(
        apiServices.deleteClipCommentAsync(commentId)
    )

    /**
     * call endpoints for getting a comments replies on clip mode
     */
    suspend fun getClipCommentReplies(commentId: Int, page: Int): Results<Replies> = makeCall(
        apiServices.getClipCommentRepliesAsync(commentId, page)
    )

    /**
     * call endpoint for marking a clip as viewed
     */
    suspend fun markClipAsViewed(clipId: Int): Results<ClipViewed> = makeCall(
        apiServices.markClipAsViewedAsync(clipId)
    )

    /**
     *  call endpoint for adding new clip
     */
    suspend fun uploadUserClip(dto: ClipDto): Results<Clip> = makeCall(
        apiServices.uploadUserClip(
            dto.video,
            dto.description,
            dto.duration,
            dto.showsIds,
            dto.containsSpoilers,
            dto.containsSensitiveContent,
        )
    )

    /**
     *  call endpoint for editing existing clip
     */
    suspend fun editClip(dto: ClipDto): Results<Clip> = makeCall(
        apiServices.editClip(
            dto.clipId,
            dto.video,
            dto.description, dto.duration,
            dto.showsIds,
            dto.containsSpoilers,
            dto.containsSensitiveContent,
        )
    )

    /**
     *  call endpoint for deleting an existing clip
     */
    suspend fun deleteClip(clipId: Int): Results<Clip> = makeCall(
        apiServices.deleteClip(clipId)
    )

    /**
     *  call endpointing for getting a clip item data
     */
    suspend fun getClipById(clipId: Int): Results<Clip> = makeCall(
        apiServices.getClipById(clipId)
    )

    /**
     * call endpoint for receiving authenticated user or other user followings user connections
     */
    suspend fun getFollowingUsers(
        userId: Int,
        page: Int
    ): Results<Connection> = makeCall(
        apiServices.getFollowingUsers(userId, page)
    )

    /**
     * call endpoint for receiving a user's followers; [validation] is sent as JSON when present
     */
    suspend fun getUserFollowers(
        userId: Int,
        validation: ArrayList<Int>?,
        page: Int
    ): Results<Connection> = makeCall(
        apiServices.getFollowers(
            userId,
            page,
            validation?.let { Gson().toJson(validation) })
    )

    /**
     * call endpoint for following a user
     */
    suspend fun followUser(userId: Int?): Results<Any> = makeCall(
        apiServices.followUser(userId)
    )

    /**
     * call endpoint for unfollowing a user
     */
    suspend fun unfollowUser(userId: Int?): Results<Any> = makeCall(
        apiServices.unfollowUser(userId)
    )

    /**
     *  call endpoint for getting media information
     */
    suspend fun getMediaInfo(id: Int): Results<MediaInfo> = makeCall(
        apiServices.getMediaInfoAsync(id)
    )

    /**
     * call endpoint for receiving authenticated user clips feed data
     */
    suspend fun getFeedClips(page: Int?, viewedClipIDs: String?): Results<ClipsFeed> = makeCall(
        apiServices.getFeedClips(page, viewedClipIDs)
    )

    /**
     *  call endpoint for receiving user preferences for privacy settings
     */
    suspend fun getPrivacySettingsStatus(): Results<PrivacySettings> = makeCall(
        apiServices.getPrivacySettingsStatus()
    )

    /**
     *  call endpoint for updating own privacy settings status
     */
    suspend fun updatePrivacySettingsStatus(
        privacySettings: PrivacySettings
    ): Results<Any> = makeCall(
        apiServices.updatePrivacySettingsStatus(privacySettings)
    )


    /**
     * calling a web service to receive a more personalized specification
     */
    suspend fun getProfileSections(userId: Int?): Results<More> = makeCall(
        apiServices.getProfileSectionsAsync(userId)
    )

    /**
     * call endpoint for muting a comment
     */
    suspend fun muteShowComment(commentId: Int): Results<Any> = makeCall(
        apiServices.muteShowCommentAsync(commentId)
    )

    /**
     * call endpoint for muting a clip comment
     */
    suspend fun muteClipComment(commentId: Int): Results<Any> = makeCall(
        apiServices.muteClipCommentAsync(commentId)
    )

    /**
     * call endpoint for un-muting a comment
     */
    suspend fun unmuteShowComment(commentId: Int): Results<Any> = makeCall(
        apiServices.unmuteShowCommentAsync(commentId)
    )

    /**
     * call endpoint for un-muting a clip comment
     */
    suspend fun unmuteClipComment(commentId: Int): Results<Any> = makeCall(
        apiServices.unmuteClipCommentAsync(commentId)
    )

    /**
     * call endpoint for liking a post
     */
    suspend fun likePost(postId: Int): Results<Any> = makeCall(
        apiServices.likePostAsync(postId)
    )

    /**
     * call endpoint for disliking a post
     */
    suspend fun dislikePost(postId: Int): Results<Any> = makeCall(
        apiServices.dislikePostAsync(postId)
    )

    /**
     * call endpoint for creating a new playlist
     */
    suspend fun createCustomList(dto: CustomListCreateDto): Results<CustomList> = makeCall(
        apiServices.createCustomListAsync(dto)
    )

    /**
     * call endpoint for updating a playlist info
     */
    suspend fun updateCustomList(
        listId: Int,
        dto: CustomListUpdateDto
    ): Results<CustomList> = makeCall(
        apiServices.updateCustomListAsync(listId, dto)
    )

    /**
     * call endpoint for removing a playlist
     */
    suspend fun deleteCustomList(listId: Int): Results<Any> = makeCall(
        apiServices.deleteCustomListAsync(listId)
    )

    /**
     * call endpoint for viewing a playlist info
     */
    suspend fun getCustomList(listId: Int): Results<CustomList> = makeCall(
        apiServices.getCustomListAsync(listId)
    )

    /**
     * call endpoint for adding a show into a playlist
     */
    suspend fun addShowToCustomList(listId: Int, showId: Int): Results<Any> = makeCall(
        apiServices.addShowToCustomListAsync(listId, CustomListAddItemDto(showId))
    )

    /**
     * call endpointing for removing a show from a playlist
     */
    suspend fun removeShowFromCustomList(
        listId: Int,
        showId: Int
    ): Results<Any> = makeCall(
        apiServices.removeShowFromCustomListAsync(listId, showId)
    )

    /**
     * call endpoints for reorder items inside a playlist
     */
    suspend fun reorderCustomListItem(customList: Int, order: Int): Results<Any> = makeCall(
        apiServices.reorderCustomListItemAsync(customList, CustomListReorderDto(newPosition = order + 1))
    )

    /**
     * call endpoint for liking a playlist
     */
    suspend fun likeCustomList(listId: Int): Results<Any> = makeCall(
        apiServices.likeCustomListAsync(listId)
    )

    /**
     * call endpoint for unliking a playlist
     */
    suspend fun unlikeCustomList(listId: Int): Results<Any> = makeCall(
        apiServices.unlikeCustomListAsync(listId)
    )

    /**
     * call endpoint for viewing the continue watching section
     */
    suspend fun getContinueWatchingSection(): Results<Section> = makeCall(
        apiServices.getContinueWatchingSectionAsync()
    )

    /**
     * call endpoint for viewing all authenticated user lists
     */
    suspend fun getMyCustomLists(): Results<CustomListsResponse> = makeCall(
        apiServices.getMyCustomListsAsync()
    )

    /**
     * call endpoint for viewing items in a playlist
     */
    suspend fun getCustomListItems(
        listId: Int,
        page: Int
    ): Results<CustomListItemsResponse> = makeCall(
        customListItems(apiServices, listId, page)
    )

    /**
     * call endpoint for getting rooms created by watch party friends
     */
    suspend fun getFriendsWatchPartyRooms(
        showId: Int
    ): Results<WatchPartyRoomsResponse> = makeCall(
        apiServices.getFriendsWatchPartyRoomsAsync(showId)
    )

    /**
     * call endpoint for getting rooms created by watch party public users
     */
    suspend fun getPublicWatchPartyRooms(
        showId: Int
    ): Results<WatchPartyRoomsResponse> = makeCall(
        apiServices.getPublicWatchPartyRoomsAsync(showId)
    )

    /**
     * call endpoint for information about a room for public links
     */
    suspend fun getRoomPreview(
        code: String
    ): Results<WatchPartyRoomInfo> = makeCall(
        apiServices.getRoomPreviewAsync(code)
    )

    /**
     * call endpoint for getting the favorites of authenticated user friends
     */
    suspend fun getFriendsFavorites(
        showId: Int
    ): Results<FriendsFavorites> = makeCall(
        apiServices.getFriendsFavoritesAsync(showId)
    )

    companion object {
        fun instance() = MainRepository()
    }

}
