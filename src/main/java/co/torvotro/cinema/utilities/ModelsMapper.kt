/*
 * Converts response models, database entities and click models into one another through extension
 * functions. A download is stored as an EpisodeEntity keyed by episode id and current user id, and
 * is read back as a Download, an Episode or a MediaInfo. SubtitleEntity rows build the same key,
 * so they refer to their episode's row. Local paths for episodes, images and subtitles come from
 * FileStorage, and parental access is kept in the entity as Gson JSON text. BaseClickMapper
 * exposes two of the click conversions to Java callers.
 */
package co.torvotro.cinema.utilities

import android.content.Context
import app.ui.FileStorage
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.DownloadSubtitle
import co.torvotro.cinema.model.data_models.response_models.DownloadVideo
import co.torvotro.cinema.model.data_models.response_models.Episode
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import co.torvotro.cinema.model.data_models.response_models.PublicCast
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.Style
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.data_models.response_models.Video
import co.torvotro.cinema.model.database.entities.EpisodeEntity
import co.torvotro.cinema.model.database.entities.SubtitleEntity
import com.google.gson.Gson
import java.io.File

fun Section.toBaseClick(): BaseClick  {
    return BaseClick(
        id = id,
        type = `type`,
        title = title,
        cardType = sectionType,
        backgroundColor = style?.backgroundColor,
        backgroundImage = postInfo?.backgroundImage,
        description = postInfo?.description,
        url = data?.firstOrNull()?.url,
        user = user,
        postInfo = postInfo,
        length = length,
        continueWatchingProgress = continueWatchingProgress,
        image = style?.image,
        isClickable = isClickable,
    )
}

fun Data.toBaseClick(): BaseClick  {
    return BaseClick(
        id = id,
        type =  `type`,
        title = title,
        cardType = cardType,
        backgroundColor = style?.backgroundColor,
        description = description,
        url = url,
        length = length,
        continueWatchingProgress = continueWatchingProgress,
        logo = style?.logo,
        image = style?.image,
        clickType = cardType,
        clip = clip,
        watchPartyCode = watchParty?.code,
    )
}

fun Result.toBaseClick(): BaseClick {
    return BaseClick(
        id = id,
        type = type,
        cardType = "normalPoster"
    )
}

fun Result.toData() : Data {
    return Data(
        id = id,
        type = type,
        cardType = cardType,
        title = title,
        style = style
    )
}

fun PublicCast.toData() : Data {
    return Data(
        id = id,
        title = title,
        style = Style(
            image = image,
        )
    )
}

fun Episode.toData(): Data {
    return Data(
        id = id ?: 0,
        cardType = "preview",
        title = title,
        isIconShown = isIconShown,
        description = episodeNumber.toString(),
        style = Style(
            image = image
        )
    )
}

fun MediaInfo.toEpisode(): Episode {
    return Episode(
        id = id,
        videos = videos,
        subtitles = subtitles,
        continueWatchingProgress = continueWatchingProgress,
        length = length,
        seasonNumber = seasonNumber,
        title = showTitle,
        episodeNumber = episodeNumber,
        image = image,
    )
}

// Arguments follow the EpisodeEntity constructor order.
fun Download.toEpisodeEntity(): EpisodeEntity {
    return EpisodeEntity(
        "${episodeId}_${UserSession.user?.id}",
        episodeId ?: 0,
        showId ?: 0,
        seasonId ?: 0,
        seasonNumber ?: 0,
        episodeNumber ?: 0,
        title ?: "",
        type ?: "MOVIE",
        image,
        duration,
        releaseDate?.toLongOrNull() ?: 0L,
        episodeTitle,
        fileSize,
        downloadedSize,
        breakpointStoreId,
        videos?.getSafeItem(selectedResolutionId)?.file ?: "",
        videos?.getSafeItem(selectedResolutionId)?.quality,
        continueWatchProgress,
        status ?: "START",
        count,
        totalSize,
        parentalAccess?.let { Gson().toJson(it) },
        userId = UserSession.user?.id
    )
}

fun EpisodeEntity.toDownload(): Download {
    return Download(
        id = id,
        episodeId = episodeId,
        showId = showId,
        seasonId = seasonId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        type = type,
        title = title,
        continueWatchProgress = progress ?: 0,
        episodeTitle = episodeTitle,
        image = imageUrl,
        releaseDate = releaseDate.toString(),
        downloadedSize = downloadedSize,
        status = state ?: "START",
        breakpointStoreId = breakpointStoreId ?: 0,
        fileSize = size ?: 0,
        count = count ?: 0,
        duration = duration,
        videos = arrayListOf(DownloadVideo(0, "", size, fileUrl, quality)),
        parentalAccess = Gson().fromJson(
            parentalAccessJson,
            ParentalAccess::class.java
        ),
        totalSize = totalSize ?: 0,
        userId = userId,
        recyclerViewCurrentSection = if (state == "COMPLETED") {
            // Completed downloads are routed by type: a completed SERIES gives 4, any other
            // completed type gives 2, and an unfinished download gives 0.
            if (type == "SERIES") 4 else 2
        } else 0
    )
}

fun EpisodeEntity.toEpisode(context: Context, subtitles: ArrayList<Subtitle>?): Episode {
    return Episode(
        length = duration?.toInt(),
        continueWatchingProgress = progress?.toInt(),
        episodeNumber = episodeNumber,
        file = fileUrl,
        fileSize = size?.toInt(),
        id = episodeId,
        image = imageUrl,
        seasonNumber = seasonNumber,
        subtitles = subtitles,
        title = title,
        type = type,
        videos = arrayListOf(
            Video(
                quality = quality,
                url = context.episodeFilePath(id)
            )
        ),
        parentalAccess = Gson().fromJson(
            parentalAccessJson,
            ParentalAccess::class.java
        )
    )
}

fun ArrayList<DownloadVideo>.toVideos(): ArrayList<Video> {
    val videos = arrayListOf<Video>()
    // For each DownloadVideo, its id, quality and file are passed positionally to Video, with
    // false as the last argument.
    forEach { currentVideo -> videos.add(Video(currentVideo.id, currentVideo.quality, currentVideo.file, false)) }
    return videos
}

// Arguments follow the MediaInfo constructor order.
fun EpisodeEntity.toMediaInfo(context: Context): MediaInfo {
    return MediaInfo(
        episodeNumber,
        (progress ?: 0L).toInt(),
        null,
        episodeId,
        FileStorage.instance(context).buildPath("images", "${id}_IMG"),
        (duration ?: 0L).toInt(),
        seasonId,
        seasonNumber,
        showId,
        title + if (type == "SERIES") " - S$seasonNumber - $episodeTitle" else "",
        type,
        null,
        arrayListOf(
            Video(
                id = 1,
                quality = quality,
                url = context.episodeFilePath(id)
            )
        ),
        Gson().fromJson(
            parentalAccessJson,
            ParentalAccess::class.java
        ),
        imageUrl,
        fileUrl
    )
}

fun Context.episodeFilePath(id: String) : String {
    val fullPath = FileStorage.instance(this).buildPath("episodes", id)
    // If the built path is a directory, the file named id inside it is returned. Otherwise the
    // built path itself is returned.
    return if (File(fullPath).isDirectory) {
        fullPath + File.separator + "$id"
    } else {
        fullPath
    }
}

fun SubtitleEntity.toSubtitle(context: Context): Subtitle {
    return Subtitle(
        language = language,
        source = FileStorage.instance(context).buildPath("subtitles", "$id"),
        vtt = vttUrl,
        srt = srtUrl
    )
}

fun ArrayList<SubtitleEntity>.toSubtitleList(context: Context): ArrayList<Subtitle> {
    val array = arrayListOf<Subtitle>()
    forEach { subtitleEntity -> array.add(subtitleEntity.toSubtitle(context)) }
    return array
}

fun User.toUserProfile() : UserProfile{
    return UserProfile(
        bio = bio,
        id = id,
        links = links,
        name = name,
        email = email,
        image = image,
        username = username,
        isVerified = EnumUserRoles.type(role) != EnumUserRoles.NotVerified,
        birthDate = birthDate,
        gender = gender,
        isKid = isKid
    )
}

fun DownloadSubtitle.toSubtitleEntity(episodeId: Int?): SubtitleEntity {
    return SubtitleEntity(
        id = id ?: 0,
        episodeId = episodeId ?: 0,
        episodeEntityId = "${episodeId ?: 0}_${UserSession.user?.id}",
        hash = hash,
        language = language,
        srtUrl = srtPath,
        vttUrl = vttPath
    )
}

/** Java-facing mapper of the clicks the adapters send. */
object BaseClickMapper {
    @JvmStatic fun fromData(data: Data): BaseClick = data.toBaseClick()
    @JvmStatic fun fromSection(section: Section): BaseClick = section.toBaseClick()
}
