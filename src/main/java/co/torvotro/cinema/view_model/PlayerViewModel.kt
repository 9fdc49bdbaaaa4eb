/*
 * Loads the episode the player needs and publishes the result through LiveData for the UI to
 * observe. When offline, it rebuilds the episode from the downloads database and local files;
 * otherwise it fetches it from the server. Season episode lists are loaded the same two ways. The
 * online paths snap parental-control cut ranges to whole seconds, and both media paths pre-select
 * one subtitle. saveProgress collects playback positions in memory in one ContinueWatchingDto,
 * which syncContinueWatching later sends, so positions saved before a sync are included in it. All
 * loading runs in viewModelScope on the IO dispatcher and reports back via postValue.
 */
package co.torvotro.cinema.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.torvotro.cinema.R
import co.torvotro.cinema.model.data_models.dto_models.ContinueWatchingDto
import co.torvotro.cinema.model.data_models.dto_models.EpisodeDto
import co.torvotro.cinema.model.data_models.response_models.Episode
import co.torvotro.cinema.model.data_models.response_models.Episodes
import co.torvotro.cinema.model.data_models.response_models.Error
import co.torvotro.cinema.model.data_models.response_models.ErrorObj
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.Video
import co.torvotro.cinema.model.networking.Results
import co.torvotro.cinema.model.repositories.DatabaseRepository
import co.torvotro.cinema.model.repositories.MainRepository
import co.torvotro.cinema.utilities.AppUtils
import co.torvotro.cinema.utilities.episodeFilePath
import co.torvotro.cinema.utilities.toSubtitle
import co.torvotro.cinema.model.networking.MainApiServices
import co.torvotro.cinema.model.networking.NetworkFactory
import co.torvotro.cinema.utilities.UserSession
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.FileStorage

class PlayerViewModel(private val application: Application) : AndroidViewModel(application) {
    private val mainRepository = MainRepository.instance()
    private val databaseRepository = DatabaseRepository.instance(application)
    /**
     * One request object for the view model's whole lifetime; saveProgress adds or updates entries
     * and nothing here removes them, so each sync resends every episode saved so far.
     */
    private val continueWatching = ContinueWatchingDto()
    /**
     * fetchMedia posts once per call, either Success or Error; unlike episodesResults, no Loading
     * state is posted.
     */
    val mediaResults = MutableLiveData<Results<MediaInfo?>>()
    val episodesResults = MutableLiveData<Results<Episodes?>>()
    val selectedEpisode: MutableLiveData<EpisodeDto?> = MutableLiveData(null)
    val nextEpisodeCountdown = MutableLiveData<Int?>()
    /** True while the next episode is being fetched after playback finished. */
    val isLoadingLiveData = MutableLiveData<Boolean>()

    /** Offline (no network), the media comes from the downloads database; otherwise from the server. */
    fun loadMedia(id: Int?, isOffline: Boolean) = fetchMedia(id, isOffline)
    /**
     * Behaves exactly like loadMedia; both forward to fetchMedia unchanged.
     */
    fun loadEpisode(id: Int?, isOffline: Boolean) = fetchMedia(id, isOffline)

    /** Sends the progress gathered by saveProgress to the server. */
    fun syncContinueWatching() {
        // execute() blocks until the call finishes, hence the IO dispatcher; only IOException is
        // caught, and the server's response is not inspected.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                NetworkFactory.initialize().create(MainApiServices::class.java)
                    .setContinueWatchingAsync(continueWatching).execute()
            } catch (e: IOException) {
                // Progress stays in continueWatching and is sent on the next sync.
            }
        }
    }

    fun fetchMedia(episodeId: Int?, isOffline: Boolean) {
        if (isOffline) {
            viewModelScope.launch(Dispatchers.IO) {
                val context = application
                var mediaInfo: MediaInfo? = null
                // With a null id nothing is looked up, mediaInfo stays null and the Error result
                // below is posted.
                if (episodeId != null) {
                    val episodeEntity = databaseRepository.getEpisodeById(episodeId)

                    if (episodeEntity != null) {
                        // Null progress or duration becomes 0. For type "SERIES" the title gets
                        // the season number and episode title appended, e.g. "Show - S2 - Pilot";
                        // other types keep the bare title. The single Video points at the local
                        // file, while the online URLs are carried along separately.
                        mediaInfo = MediaInfo(
                            episodeNumber = episodeEntity.episodeNumber,
                            continueWatchingProgress = (episodeEntity.progress ?: 0).toInt(),
                            id = episodeEntity.episodeId,
                            image = FileStorage.instance(context)
                                .buildPath("images", episodeEntity.id + "_IMG"),
                            length = (episodeEntity.duration ?: 0).toInt(),
                            seasonNumber = episodeEntity.seasonNumber,
                            seasonId = episodeEntity.seasonId,
                            showId = episodeEntity.showId,
                            showTitle = episodeEntity.title +
                                if (episodeEntity.type == "SERIES") " - S" + episodeEntity.seasonNumber + " - " + episodeEntity.episodeTitle else "",
                            showType = episodeEntity.type,
                            videos = arrayListOf(
                                Video(
                                    1,
                                    quality = episodeEntity.quality,
                                    url = context.episodeFilePath(episodeEntity.id)
                                )
                            ),
                            parentalAccess = Gson().fromJson(
                                episodeEntity.parentalAccessJson,
                                ParentalAccess::class.java
                            ),
                            onlineImageUrl = episodeEntity.imageUrl,
                            onlineVideoUrl = episodeEntity.fileUrl
                        )
                    }
                    // The list is reset, then each stored subtitle is kept only if its srt path
                    // names an existing file. If the entity was not found, mediaInfo is null and
                    // the safe calls make each add a no-op.
                    mediaInfo?.subtitles = ArrayList<Subtitle>()
                    for (subtitleEntity in databaseRepository.getSubtitlesByEpisodeId(episodeId).orEmpty()) {
                        val subtitle = subtitleEntity.toSubtitle(application)

                        val srt = subtitle.srt
                        if (srt != null && File(srt).isFile) {
                            mediaInfo?.subtitles?.add(subtitle)
                        }
                    }
                }
                // Marks the first subtitle whose language is "ar" as selected, otherwise the first
                // in the list: [en, fr, ar] selects ar, [en, fr] selects en. An empty or null list
                // selects nothing.
                if (mediaInfo?.subtitles?.isEmpty() == false) {
                    (mediaInfo.subtitles?.firstOrNull { it.language == "ar" }
                        ?: mediaInfo.subtitles?.let {
                            AppUtils.getOrNull(
                                it,
                                0
                            )
                        })?.isSelected = true
                }
                // A missing download becomes an Error whose only entry carries the download_error
                // string as its message.
                val mediaInfoResult = if (mediaInfo != null) Results.Success(mediaInfo)
                else Results.Error(
                    ErrorObj(
                        arrayListOf<Error?>(
                            Error("", "", context.getString(R.string.download_error), "")
                        )
                    )
                )
                mediaResults.postValue(mediaInfoResult)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // A null id is requested as 0.
                val result = mainRepository.getMediaInfo(episodeId ?: 0)
                if (result is Results.Success) {
                    val mediaInfo = result.data
                    val access = mediaInfo?.parentalAccess

                    // normalizeCuts mutates the ParentalAccess object in place, so the posted
                    // result already holds whole-second cuts.
                    normalizeCuts(access)

                    mediaInfo?.parentalAccess = access
                }
                if (result is Results.Success) {
                    // Same preference as the offline path: the first "ar" subtitle, else the first
                    // one.
                    if (result.data?.subtitles?.isEmpty() == false) {
                        result.data?.subtitles
                            ?.find { it.language == "ar" }
                            ?.run { isSelected = true }
                            ?: result.data?.subtitles?.let { AppUtils.getOrNull(it, 0) }
                                ?.run { isSelected = true }
                    }
                }
                // Non-success results from the repository are posted unchanged.
                mediaResults.postValue(result)
            }
        }
    }

    fun fetchEpisodes(seasonId: Int, isOffline: Boolean) {
        if (isOffline) {
            viewModelScope.launch(Dispatchers.IO) {
                // Loading is posted first so observers can show progress; the offline path then
                // always ends in Success, possibly with an empty list.
                episodesResults.postValue(Results.Loading)
                val episodes = ArrayList<Episode>()

                // Only downloads the database reports as finished for this season are listed.
                for (download in databaseRepository.getFinishedSeasonEpisodes(seasonId)) {
                    val context = application
                    // A null episodeId is looked up as 0. Here subtitles are converted without
                    // checking their srt files and none is marked selected.
                    val subtitles = databaseRepository.getSubtitlesByEpisodeId(
                        download.episodeId ?: 0
                    )?.let { subtitleEntities ->
                        val list = ArrayList<Subtitle>()
                        for (subtitleEntity in subtitleEntities) {
                            list.add(subtitleEntity.toSubtitle(context))
                        }
                        list
                    }
                    episodes.add(
                        Episode(
                            length = download.duration?.toInt(),
                            continueWatchingProgress = download.continueWatchProgress.toInt(),
                            episodeNumber = download.episodeNumber,
                            file = download.videos?.firstOrNull()?.file,
                            fileSize = download.fileSize.toInt(),
                            id = download.episodeId,
                            image = download.image,
                            seasonNumber = download.seasonNumber,
                            subtitles = subtitles,
                            title = download.title,
                            type = download.type,
                            videos = arrayListOf(
                                Video(
                                    quality = download.videos?.firstOrNull()?.quality,
                                    url = download.id?.let { context.episodeFilePath(it) }
                                )
                            ),
                            parentalAccess = download.parentalAccess,
                            userId = download.userId,
                        )
                    )
                }
                val result = Episodes(episodes)
                // Sorts by ascending episode number; entries with a null number sort first.
                result.episodes?.sortBy { it.episodeNumber }
                episodesResults.postValue(Results.Success(result))
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                episodesResults.postValue(Results.Loading)
                val result = mainRepository.getSeasonEpisodes(seasonId)
                // Cuts of every episode are normalized before posting; failures pass through as
                // returned.
                if (result is Results.Success) {
                    result.data?.episodes?.forEach { episode ->
                        episode.parentalAccess.let { access ->
                            normalizeCuts(access)
                            episode.parentalAccess = access
                        }
                    }
                }
                episodesResults.postValue(result)
            }
        }
    }

    /**
     * position is in milliseconds and integer division drops the fraction, e.g. 125_900 becomes
     * 125 seconds. The value goes both to UserSession.progressMap and to continueWatching, where
     * an existing entry for the id is updated, otherwise a new one is appended, so each id appears
     * once. Nothing is sent until syncContinueWatching runs.
     */
    fun saveProgress(episodeId: Int?, position: Long) {
        val extra = position / 1_000
        UserSession.progressMap[episodeId] = extra
        continueWatching.episodes.find { it.episodeId == episodeId }
            ?.run { progress = extra }
            ?: continueWatching.episodes.add(
                EpisodeDto(
                    episodeId = episodeId,
                    progress = extra
                )
            )
    }

    // Widens every cut to whole seconds: start rounded down, end rounded up (values in ms).
    private fun normalizeCuts(access: ParentalAccess?) {
        // Example: start 12_345 gives floor(12.345) = 12, so 12_000; end 12_345 gives ceil = 13,
        // so 13_000. Values already on a whole second stay the same, and null start or end becomes
        // 0. A null access, levels or cuts list leaves everything untouched.
        access?.levels?.forEach { level ->
            level.cuts?.forEach { cut ->
                cut.start =
                    (floor(((cut.start ?: 0L) / 1_000f).toDouble()) * 1_000).toLong()
                cut.end =
                    (ceil(((cut.end ?: 0L) / 1_000f).toDouble()) * 1_000).toLong()
            }
        }
    }
}
