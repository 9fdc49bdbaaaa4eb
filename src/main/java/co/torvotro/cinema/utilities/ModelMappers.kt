/*
 * Converts network response models, database entities and UI models into one another. Each mapper
 * reads only its receiver, apart from a few outside sources. The download mappers go both ways
 * between Download and EpisodeEntity: they tag entities with the session user and store parental
 * access as Gson JSON. Local file paths for episodes and subtitles come from FileStorage.
 */
package co.torvotro.cinema.utilities

import app.ui.FileStorage
import android.content.Context
import co.torvotro.cinema.model.data_models.response_models.BaseClick
import co.torvotro.cinema.model.data_models.response_models.Data
import co.torvotro.cinema.model.data_models.response_models.Download
import co.torvotro.cinema.model.data_models.response_models.DownloadVideo
import co.torvotro.cinema.model.data_models.response_models.Episode
import co.torvotro.cinema.model.data_models.response_models.MediaInfo
import co.torvotro.cinema.model.data_models.response_models.ParentalAccess
import co.torvotro.cinema.model.data_models.response_models.Result
import co.torvotro.cinema.model.data_models.response_models.Section
import co.torvotro.cinema.model.data_models.response_models.Subtitle
import co.torvotro.cinema.model.data_models.response_models.User
import co.torvotro.cinema.model.data_models.response_models.UserProfile
import co.torvotro.cinema.model.database.entities.EpisodeEntity
import co.torvotro.cinema.model.database.entities.SubtitleEntity
import com.google.gson.Gson
import java.io.File

/**
 * If the path built by FileStorage is an existing directory, url is appended again as the file
 * name inside it; otherwise the built path is returned as is.
 */
fun Context.episodeFilePath(url : String):String {
    val path: String = FileStorage.instance(this).buildPath("episodes" , url)
    val file = File(path)
    val isNestedFolder = file.isDirectory
   return if (isNestedFolder) "$path${File.separator}$url" else path
}

/**
 * cardType fills both typeCard and highlightsImages, and the style's logo value goes into
 * textColor.
 */
fun Data.toBaseClick(): BaseClick {
    return BaseClick(
        id = id,
        type = type,
        title = title,
        typeCard = cardType,
        textColor = style?.logo,
        image = style?.image,
        highlightsImages = cardType,
        backgroundColor = style?.backgroundColor,
        duration = length,
        progress = continueWatchingProgress,
        videoClip = clip,
        watchPartyCode = watchParty?.code,
        url = url,
        description = description,
    )
}

/**
 * The argument after backgroundColor is positional, so postInfo's backgroundImage binds to
 * BaseClick's eighth parameter. url comes from the first data item and is null when data is null
 * or empty.
 */
fun Section.sectionToBaseClick(): BaseClick {

    return BaseClick(
        id = id,
        type = type,
        title = title,
        typeCard = sectionType,
        textColor = null,
        backgroundColor = style?.backgroundColor,
        postInfo?.backgroundImage,
        description = postInfo?.description,
        url =  data?.firstOrNull()?.url,
        user = user,
        postInfo = postInfo,
        duration = length,
        progress = continueWatchingProgress,
        image = style?.image,
        isClickable = isClickable
    )
}

fun Result.toData(): Data {
    return Data(
        cardType = cardType,
        id = id,
        style = style,
        title = title,
        type = type
    )
}

/**
 * Rebuilds a Download with a single video from the stored file url and quality, with video id 0
 * and an empty file. Null progress, size, breakpoint store id, count and total size become 0, and
 * a null state becomes START. isFullyDownloaded is 4 for a completed SERIES, 2 for any other
 * completed type, and 0 otherwise. releaseDate becomes a string that toEpisodeEntity parses back
 * with toLongOrNull.
 */
fun EpisodeEntity.toDownload(): Download {
    return Download(
        id = id,
        episodeId = episodeId,
        showId = showId,
        seasonId = seasonId,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        title = title,
        type = type,
        progress = progress ?: 0L,
        image = imageUrl,
        duration = duration,
        releaseDate = releaseDate.toString(),
        episodeTitle = episodeTitle,
        parentalAccess = Gson().fromJson(parentalAccessJson, ParentalAccess::class.java),
        fileSize = size ?: 0L,
        downloadedSize = downloadedSize,
        breakpointStoreId = breakpointStoreId ?: 0,
        videos = arrayListOf(
            DownloadVideo(
                id = 0,
                file = "",
                size = size,
                fileUrl = fileUrl,
                quality = quality,

            )
        ),
        status = state ?: "START",
        count = count ?: 0,
        totalSize = totalSize ?: 0,
        isFullyDownloaded =  if (state == "COMPLETED")  {
            if (type == "SERIES") 4 else 2
        } else 0,userId = userId
    )
}

/**
 * Copies only the playback fields and always returns an Episode.
 */
fun MediaInfo.toEpisode(): Episode? {
    return Episode(
        continueWatchingProgress = continueWatchingProgress,
        episodeNumber = episodeNumber,
        id = id ,
        showTitle = showTitle,
        seasonNumber = seasonNumber,
        subtitles = subtitles,
        videos = videos,
        length = length,
       image = image
    )
}

/**
 * The id joins episode id and session user id, so episode 42 for user 7 becomes "42_7" and each
 * user keeps a separate row; with no user it ends in "_null". fileUrl takes the video at
 * selectedResolutionId, prefers its file when that is non-empty, and falls back to an empty string
 * when there is no such video.
 */
fun Download.toEpisodeEntity(): EpisodeEntity {
    return EpisodeEntity(
        userId = UserSession.user?.id,
        id = "${episodeId}_${UserSession.user?.id}",
        episodeId = episodeId ?: 0,
        showId = showId ?: 0,
        seasonId = seasonId ?: 0,
        seasonNumber = seasonNumber ?: 0,
        episodeNumber = episodeNumber ?: 0,
        title = title ?: "",
        type = type ?: "MOVIE",
        imageUrl = image,
        duration = duration,
        releaseDate = releaseDate?.toLongOrNull() ?: 0,
        episodeTitle = episodeTitle,
        parentalAccessJson = parentalAccess?.let { Gson().toJson(it) },
        size = fileSize,
        downloadedSize = downloadedSize,
        state = status ?: "START",
        breakpointStoreId = breakpointStoreId,
        fileUrl = videos?.getOrNull(selectedResolutionId)?.let { it.file?.takeIf { f -> f.isNotEmpty() } ?: it.fileUrl } ?: "",
        quality = videos?.getOrNull(selectedResolutionId)?.quality,
        count = count,
        totalSize = totalSize,
        progress = continueWatchProgress
    )
}

/**
 * The local path is built from the subtitles folder and the entity id, not from either URL.
 */
fun SubtitleEntity.toSubtitle(context: Context): Subtitle {
    return Subtitle(
        language = language,
        path  = FileStorage.instance(context).buildPath("subtitles" , id.toString()),
        srtUrl = srtUrl,
        vttUrl = vttUrl
    )
}

/**
 * isVerified is true for every role that EnumUserRoles.type does not map to NotVerified. image
 * becomes profilePicture, and birthDate becomes dateOfBirth.
 */
fun User.toUserProfile(): UserProfile {
    return UserProfile(
        bio = bio,
        id = id,
        links = links,
        name = name,
        email = email,
        profilePicture = image,
        username = username,
        isVerified = EnumUserRoles.type(role) != EnumUserRoles.NotVerified,
        dateOfBirth = birthDate,
        gender = gender,
        isKid = isKid
    )
}
