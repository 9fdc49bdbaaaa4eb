/*
 * Runs clip requests through the shared MainRepository on IO coroutines in the view model's scope.
 * Feed pages, a user's clips and delete outcomes are each posted to their own LiveData for the UI
 * to observe. Likes, dislikes and view marks are sent without posting any result. Ad views go to a
 * Retrofit service built for the ad's own URL.
 */
package co.torvotro.cinema.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.torvotro.cinema.model.data_models.response_models.Clip
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.model.networking.PublicApiServices
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.UserSession

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import urls.parseUrl

class ClipsViewModel : ViewModel() {

    val feedClipsLiveData = MutableLiveData<Results<Any?>>()
    val userClipsLiveData = MutableLiveData<Results<Any?>>()
    val deleteResultLiveData = MutableLiveData<Results<Any?>>()


    private val repository = MainRepository.instance()
    var isLoading = false

    /**
     * Sent with every feed request as a comma-separated list; when null, null is sent.
     */
    var clipIds: ArrayList<Int>? = null
    /** The clip a notification opened; set by MainActivity. */
    var referredClipId: Int? = null
    var feedPage: Int? = null

    fun getFeedClips(page: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // For example, [3, 7, 12] becomes "[3, 7, 12]" through contentToString, then "3,7,12"
            // once spaces and brackets are removed.
            val allClipsIds = clipIds?.toTypedArray()
                ?.contentToString()?.replace(" ", "")
                ?.replace("[", "")?.replace("]", "")

            val results = repository.run {
                getFeedClips(page = page, viewedClipIDs = allClipsIds)
            }
            // postValue is used because this runs on an IO thread.
            feedClipsLiveData.postValue(results)
        }
    }

    fun markClipAsViewed(clipId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.markClipAsViewed(clipId)
        }
    }

    fun getUserClips(userId: Int, page: Int, filter: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.run {
                val results = getUserClips(userId, filter, page)
                userClipsLiveData.postValue(results)
            }
        }
    }

    fun likeDislikeClip(item: Clip) {
        viewModelScope.launch(Dispatchers.IO) {
            // A clip with no id is sent as 0.
            val id = item.id ?: 0
            // Only an explicit false dislikes; true and null both like.
            if (item.isLiked == false) repository.disLike(id)
            else repository.like(id)
        }
    }

    fun deleteClip(clipId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The LiveData goes through AppUtils.setLoading before the request, so that runs ahead
            // of the posted result.
            AppUtils.setLoading(deleteResultLiveData)
            repository.run {
                val result = deleteClip(clipId)
                deleteResultLiveData.postValue(result)
            }
        }
    }

    fun markAdAsViewed(item: Clip) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is sent when the clip has no action URL or parseUrl returns null.
            item.actionUrl?.let { url ->
                parseUrl(url)?.let { parsedUrl ->
                    val endpoint = parsedUrl.endpoint
                    // One trailing slash is dropped, so "ads/view/" becomes "ads/view". A null
                    // endpoint passes through unchanged.
                    val path = if (endpoint != null && endpoint.lastOrNull() == '/') endpoint.removeSuffix("/") else endpoint
                    // A new service is created on each call, pointed at the ad URL's base rather
                    // than a fixed host.
                    val publicApiServices =
                        NetworkFactory.initialize(parsedUrl.baseUrl).create(PublicApiServices::class.java)
                    // Null when no user is in the session; the request still goes out with the
                    // device id.
                    val userId = UserSession.getUser()?.id
                    publicApiServices.markAdAsViewed(path, UserSession.deviceId(), userId)
                        .enqueue(object : Callback<Any> {
                            // The outcome of the report is not used.
                            override fun onResponse(call: Call<Any>, response: Response<Any>) {}

                            override fun onFailure(call: Call<Any>, t: Throwable) {}
                        })
                }
            }
        }
    }

}
