/*
 * Backs the downloads screen. Database and network work runs on the IO dispatcher inside
 * viewModelScope, and each result is posted to a LiveData field that the UI observes. Local
 * episode records are keyed by a full id made from the episode id and the current user's id, so
 * each lookup and record is tied to one user. fetchDownload checks that key before asking the main
 * repository, addToDb stores the episode and then its subtitles, and removeFromStorage deletes
 * files before removing the record. Two getters expose existing LiveData under other names.
 */
package co.torvotro.cinema.view_model

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.player.callbacks.ActionDispatcher
import app.ui.FileStorage
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.Error
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.database.Event
import co.torvotro.cinema.model.database.entities.SubtitleEntity
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.toEpisodeEntity
import co.torvotro.cinema.utilities.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadViewModel(app:Application) : AndroidViewModel(app) {
    private val application = app
    private val mainRepository = MainRepository.instance()
    private val databaseRepository = DatabaseRepository.instance(app)
    var downloads = MutableLiveData<ArrayList<Download>>()
    var downloadResult = MutableLiveData<Results<Download>>()
    val downloadProgress = MutableLiveData<Any?>()
    var downloadStarted = MutableLiveData<Results<Download>>()
    var seriesEpisodes =  MutableLiveData<Event<Any?>>()
    var series = MutableLiveData<Any?>()
    var updateStatus = MutableLiveData<Any?>()

    val finishedEpisodes = MutableLiveData<Any?>()

    /** Downloads to take off the downloads list. */
    val bindingState = MutableLiveData<Download>()
    /** The finished episodes deleteSeries posts, as the downloads screen observes them. */
    @Suppress("UNCHECKED_CAST")
    val removals: MutableLiveData<Any> get() = finishedEpisodes as MutableLiveData<Any>
    /** Status changes of single downloads (null: the selected show's row is gone). */
    val refreshEvents: MutableLiveData<Any?> get() = updateStatus

    /**
     * Loading is posted before the coroutine starts, so observers see it first. If the full id
     * already has a local record, an Error with the episode_already_added text is posted and no
     * network call is made; otherwise the repository's Results are posted unchanged. For example,
     * episode 42 and user 7 give the key "42_7"; with no signed-in user the key ends in "_null".
     */
    fun fetchDownload(episodeId: Int) {
        downloadResult.postValue(Results.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val fullId = "${episodeId}_${UserSession.currentUser()?.id}"
            val dbEpisode = databaseRepository.getEpisodeByFullId(fullId)
            if (dbEpisode != null) {
                val error =
                    ErrorObj(arrayListOf(Error("", "", application.getString(R.string.episode_already_added), "")))
                downloadResult.postValue(Results.Error(error))
            } else {
                val results = mainRepository.getDownload(episodeId)
                downloadResult.postValue(results)
            }
        }
    }

    /**
     * Wraps the given download in Success and posts it to downloadStarted; no repository is
     * called.
     */
    fun startDownloading(download: Download) {
        viewModelScope.launch(Dispatchers.IO) {
            downloadStarted.postValue(Results.Success(download))
        }
    }

    fun addToDb(download: Download) {
        viewModelScope.launch(Dispatchers.IO) {
            val episodeEntity = download.toEpisodeEntity()
            databaseRepository.addToDb(episodeEntity)
            // add the episode's subtitles
            val subtitles = download.subtitles ?: return@launch
            for (subtitle in subtitles) {
                // Null subtitle or episode ids become 0, and the full id follows the same
                // episodeId_userId form as fetchDownload, so subtitle rows share the episode's
                // key.
                val subtitleEntity = SubtitleEntity(
                    subtitle.id ?: 0,
                    download.episodeId ?: 0,
                    "${download.episodeId}_${UserSession.currentUser()?.id}",
                    subtitle.hash,
                    subtitle.language,
                    subtitle.srtPath,
                    subtitle.vttPath
                )
                databaseRepository.addToDb(subtitleEntity)
            }
        }
    }

    fun fetchDownloads() {
        viewModelScope.launch(Dispatchers.IO) {
            downloads.postValue(
                databaseRepository.getDownloads()
            )
        }
    }


    fun fetchDownloadStatus(
        episodeId: Int,
        callback: ActionDispatcher
    ) {
        // The lookup runs on IO, and the callback is then invoked on viewModelScope's main
        // dispatcher. With no signed-in user the callback gets null and the database is not
        // queried.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                UserSession.currentUser()?.id?.let {
                    databaseRepository.getEpisodeByFullId(
                        "${episodeId}_$it"
                    )
                }
            }.run(callback::invoke)
        }
    }

    fun deleteSeries(showId: Int) {
        // Nothing is deleted here; the show's finished episodes are loaded and posted to
        // finishedEpisodes.
        viewModelScope.launch(Dispatchers.IO) {
            finishedEpisodes.postValue(databaseRepository.getFinishedShowEpisodes(showId))
        }
    }

    fun updateEpisode(download:Download) {
        viewModelScope.launch(Dispatchers.IO) {
            val episodeEntity = download.toEpisodeEntity()
            databaseRepository.updateDb(episodeEntity)
        }
    }

    fun removeFromStorage(download: Download, context:Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val fileStorage = FileStorage.instance(context)
            // Episode and image files are matched by the download id, with the suffix _IMG for
            // images; a null id skips both.
            download.id?.let {
                fileStorage.deleteMatchingFiles(name = it, type = "episodes")
                fileStorage.deleteMatchingFiles(name = "${it}_IMG", type = "images")
            }
            download.episodeId?.let { episodeId ->
                val subtitles = databaseRepository.getSubtitlesByEpisodeId(episodeId.toInt())
                subtitles?.forEach { subtitle ->
                    fileStorage.deleteMatchingFiles(name = subtitle.id.toString(), type = "subtitles")
                }
            }
            // The database row is removed in a separate coroutine, launched only after the file
            // deletions above have run.
            viewModelScope.launch(Dispatchers.IO) {
                databaseRepository.removeFromDb(download.toEpisodeEntity())
            }
        }
    }

    fun fetchSeries(showId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            series.postValue(databaseRepository.getSeriesByShowId(showId))
        }
    }

    fun fetchSeriesEpisodes(showId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs the same query as deleteSeries, but the list is wrapped in an Event and posted
            // to seriesEpisodes instead.
            seriesEpisodes.postValue(Event(databaseRepository.getFinishedShowEpisodes(showId)))
        }
    }
}
