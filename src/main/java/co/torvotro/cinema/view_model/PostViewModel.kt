/*
 * Loads a post or an actor from MainRepository on an IO coroutine, reshapes its sections in
 * setupPostInfoSection and publishes the result through LiveData. setupPostInfoSection puts an
 * info section first, flattens the episodes list into single rows, and copies download status from
 * DatabaseRepository. Like, dislike, favorite and subscribe actions each post their repository
 * result to their own LiveData. A successful favorite change also fires a OneSignal in-app
 * trigger. fetchedPost combines both fetches into the latest successful Post.
 */
package co.torvotro.cinema.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Post
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.EnumPost
import co.torvotro.cinema.utilities.OneSignalManager
import co.torvotro.cinema.utilities.UserSession
import co.torvotro.cinema.utilities.toDownload
import co.torvotro.cinema.utilities.setLoading
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.OneSignalTriggers

class PostViewModel(app: Application) : AndroidViewModel(app) {
    private val application: Application = app
    private val mainRepository = MainRepository.instance()
    private val databaseRepository = DatabaseRepository.instance(app)
    /**
     * Every write happens on Dispatchers.IO, so these are updated with postValue rather than
     * setValue.
     */
    val postLiveData = MutableLiveData<Results<Any?>>()
    val actorLiveData = MutableLiveData<Results<Any?>>()
    val likeLiveData = MutableLiveData<Results<Any?>>()
    val dislikeLiveData = MutableLiveData<Results<Any?>>()
    val removeLikeLiveData = MutableLiveData<Results<Any?>>()
    val removeFavoriteLiveData = MutableLiveData<Results<Any?>>()
    val favoriteLiveData = MutableLiveData<Results<Any?>>()
    val subscribeLiveData = MutableLiveData<Results<Any?>>()
    val removeSubscribeLiveData = MutableLiveData<Results<Any?>>()

    fun fetchPost(id: Int, episodeId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Observers see the loading state before the request starts; fetchActor posts no
            // loading state.
            postLiveData.setLoading()
            val results = setupPostInfoSection(mainRepository.getPost(id, episodeId))
            postLiveData.postValue(results)
        }
    }

    /**
     * Results that are not Success are returned untouched. Success data is cast to Post and
     * changed in place, and the same results object is returned.
     */
    suspend fun setupPostInfoSection(results: Results<Any?>): Results<Any?> {
        if (results !is Results.Success<*>) return results

        // check local db has this episode then update its download status
        val readType = (results.data as Post?)?.postInfo?.type
        // Only MOVIE posts take their status from the local episode row found by
        // postInfo.episodeId.
        if (EnumPost.type(readType) == EnumPost.MOVIE) {
            (results.data as Post?)?.postInfo?.episodeId?.let { episodeId ->
                databaseRepository.getEpisodeByEpisodeId(episodeId)?.let {
                    val download = it.toDownload()
                    (results.data as Post).postInfo?.downloadStatus = download.status
                }
            }
        }

        val type = EnumPost.type(readType)
        // This section always goes to index 0. It is "actorInfo" for actors and "postInfo" for
        // every other type.
        val postInfoSection = Section(
            sectionType = if (type == EnumPost.ACTOR) "actorInfo" else "postInfo",
            type = "",
            postInfo = (results.data as Post?)?.postInfo
        )
        (results.data as Post?)?.sections?.add(0, postInfoSection)
        // For actors the description lands at index 1, so the order is info, then description,
        // then the server sections.
        if (type == EnumPost.ACTOR) {
            // add description section into sections
            val sec = Section(
                sectionType = "description",
                type = "description",
                postInfo = (results.data as Post).postInfo
            )
            (results.data as Post?)?.sections?.add(1, sec)
        }

        //set section data
        (results.data as Post?)?.let {
            var localSections = it.sections

            // Only the first "episodes" section is expanded. For example, [info, A, episodes(e1,
            // e2), B] gives index 2 and a filtered list [info, A, B]. Inserting [title, e1, e2] at
            // 2 gives [info, A, title, e1, e2, B]. The filter drops every section of type
            // "episodes".
            localSections?.find { sec -> sec.sectionType.equals("episodes") }
                ?.let { episodesSection ->
                    val index = localSections?.indexOf(episodesSection)
                    val tempSections = localSections?.filterTo(ArrayList()) { sec ->
                        !sec.sectionType.equals("episodes")
                    }

                    // The title is resolved through a context set to UserSession's locale, so it
                    // follows the app's language setting.
                    val appContext = AppUtils.withLocale(application, UserSession.deviceName())
                    val title = appContext?.resources?.getString(R.string.episodes)

                    val episodeTitleSection = Section(
                        sectionType = "episodes_title",
                        title = title,
                        type = "title"
                    )
                    // Each episode item becomes its own flat "episode" row, so the list can show
                    // episodes one by one.
                    val tempSectionsData = episodesSection.data?.map { data ->
                        Section(
                            sectionType = "episodes",
                            id = data.id,
                            style = data.style,
                            title = data.title,
                            description = data.description,
                            type = "episode",
                            length = data.length,
                            continueWatchingProgress = data.continueWatchingProgress
                        )
                    } as ArrayList<Section>

                    tempSectionsData.add(0, episodeTitleSection)
                    // The index is taken before filtering, but it still fits the filtered list. No
                    // "episodes" section comes before the first one, so removing them leaves every
                    // earlier position unchanged.
                    tempSections?.addAll(index!!, tempSectionsData)
                    localSections = tempSections
                }

            // When there is no episodes section, the original list is written back as it was.
            it.sections = localSections
        }

        (results.data as Post?)?.postInfo?.id?.let { postId ->
            // update status of download episodes if this video already downloaded
            val downloads = databaseRepository.getShowEpisodes(postId)
            // This runs after flattening, so episode rows exist as sections. Each download marks
            // only the first section whose id equals its episodeId.
            downloads?.forEach { download ->
                (results.data as Post).sections?.find { it.id == download.episodeId }
                    ?.let { section ->
                        section.downloadStatus = download.status
                    }
            }
        }

        (results.data as Post?)?.sections?.forEach {
            // Every section, including the expanded episode rows, shares the same postInfo
            // reference as the info section.
            it.postInfo = postInfoSection.postInfo
        }

        return results
    }

    fun fetchActor(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Actors go through the same section pipeline, so they also get an info section and a
            // description section.
            actorLiveData.postValue(setupPostInfoSection(mainRepository.getActor(id)))
        }
    }

    /**
     * This and the following actions just forward the raw repository result. The view model keeps
     * no like, favorite or subscribe state of its own.
     */
    fun likePost(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.likePost(id)
            likeLiveData.postValue(result)
        }
    }

    fun dislikePost(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.dislikePost(id)
            dislikeLiveData.postValue(result)
        }
    }

    fun removeLikeStatus(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.removeLikeStatus(id)
            removeLikeLiveData.postValue(result)
        }
    }

    fun favorite(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.favorite(id)
            favoriteLiveData.postValue(result)

            // in app message trigger
            if (result is Results.Success<*>) {
                // The result is posted before the trigger runs, so the UI update does not wait on
                // OneSignal.
                val trigger = OneSignalManager.Trigger.FavoriteAdded
                // Trigger calls are serialized on the shared OneSignalTriggers lock; a failure is only
                // recorded to Crashlytics and never reaches the caller.
                synchronized(OneSignalTriggers.lock) {
                    try {
                        OneSignal.InAppMessages.addTrigger(trigger.key, "added")
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    fun removeFavorite(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.removeFavorite(id)
            removeFavoriteLiveData.postValue(result)

            // in app message trigger
            if (result is Results.Success<*>) {
                // Removal reuses the FavoriteAdded key; only the value "removed" tells it apart
                // from an addition.
                val trigger = OneSignalManager.Trigger.FavoriteAdded
                synchronized(OneSignalTriggers.lock) {
                    try {
                        OneSignal.InAppMessages.addTrigger(trigger.key, "removed")
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        }
    }

    fun subscribe(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.subscribe(id)
            subscribeLiveData.postValue(result)
        }
    }

    fun removeSubscribe(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = mainRepository.removeSubscribe(id)
            removeSubscribeLiveData.postValue(result)
        }
    }

    /** The post or actor of the last successful fetch; loading and error results are skipped. */
    val fetchedPost: LiveData<Post?> = MediatorLiveData<Post?>().apply {
        // Both sources write the same value, so whichever fetch succeeds last replaces the earlier
        // Post. A null Post from a Success is also passed through.
        addSource(postLiveData) { if (it is Results.Success<*>) value = it.data as Post? }
        addSource(actorLiveData) { if (it is Results.Success<*>) value = it.data as Post? }
    }
}
