/*
 * A show or episode download record that Gson fills from JSON through the SerializedName keys,
 * plus local fields for tracking the download and playback. It implements Parcelable by hand.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in exactly that order into the positional constructor. Each nullable number, list or nested
 * object is preceded by an int flag: 0 for null, 1 for present. Adding, removing or reordering a
 * field means changing the writer, the reader and the constructor together, or later reads will
 * fall out of step.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The parameter order matters because createFromParcel passes its arguments by position. The
 * fields from continueWatchProgress on have no SerializedName.
 */
data class Download constructor(
    val id: String?= null,
    @SerializedName("show_id") val showId: Int? = null,
    @SerializedName("season_id") val seasonId: Int? = null,
    @SerializedName("episode_id") val episodeId: Int? = null,
    @SerializedName("season_number") val seasonNumber: Int? = null,
    @SerializedName("episode_number") val episodeNumber: Int? = null,
    @SerializedName("type") var type: String?= null,
    @SerializedName("title") var title: String?= null,
    @SerializedName("image") val image: String?= null,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("release_date") val releaseDate: String?= null,
    @SerializedName("subtitles") val subtitles: ArrayList<DownloadSubtitle>? = null,
    @SerializedName("episode_title") val episodeTitle: String?= null,
    @SerializedName("videos") val videos: ArrayList<DownloadVideo>? = null,
    @SerializedName("parental_access") var parentalAccess: ParentalAccess? = null,
    var continueWatchProgress: Long= 0,
    var selectedResolutionId: Int= 0,
    var actionType: String= "",
    var speed: String?= "",
    var downloadedSize: Long?= 0,
    var status: String?= "",
    var breakpointStoreId: Int= 0,
    var fileSize: Long= 0,
    var count: Int= 0,
    var totalSize: Long= 0,
    var recyclerViewCurrentSection: Int? = null,
    var userId: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        // This is the null-flag pattern used throughout. For example, showId = 42 writes 1 then
        // 42, while a null showId writes only 0, so the reader must test the flag before it reads
        // a value.
        if (showId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showId)
        }
        if (seasonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonId)
        }
        if (episodeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeId)
        }
        if (seasonNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        }
        if (episodeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        }
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(image)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        parcel.writeString(releaseDate)
        // A list is written as a flag, then its size, then each element. An empty list writes 1
        // and 0 and reads back as an empty list, not as null.
        if (subtitles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subtitles.size)
            // Each element writes its own fields here, and DownloadSubtitle.CREATOR reads them
            // back, so the two classes' parcel layouts must agree.
            subtitles.forEach { subtitle ->
                subtitle.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(episodeTitle)
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            videos.forEach { video ->
                video.writeToParcel(parcel, flags)
            }
        }
        if (parentalAccess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag check guarantees a non-null value here. The reader rebuilds the object with
            // ParentalAccess.CREATOR.
            parentalAccess!!.writeToParcel(parcel, flags)
        }
        parcel.writeLong(continueWatchProgress)
        parcel.writeInt(selectedResolutionId)
        // actionType has a non-null type, so a string is always written. The reader applies a
        // non-null assertion to it.
        parcel.writeString(actionType)
        parcel.writeString(speed)
        // downloadedSize defaults to 0, but because it is nullable it still uses the flag form.
        if (downloadedSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(downloadedSize!!)
        }
        parcel.writeString(status)
        parcel.writeInt(breakpointStoreId)
        parcel.writeLong(fileSize)
        parcel.writeInt(count)
        parcel.writeLong(totalSize)
        if (recyclerViewCurrentSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recyclerViewCurrentSection!!)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId!!)
        }
    }

    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Download> {
        override fun createFromParcel(parcel: Parcel): Download {
            // Kotlin evaluates the arguments left to right. In each conditional argument, the flag
            // read happens before the value read, which mirrors the write order exactly.
            return Download(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<DownloadSubtitle>().apply {
                    // The size read here comes after the flag. The repeat count comes straight
                    // from the parcel, so a size of 0 adds nothing.
                    repeat(parcel.readInt()) {
                        add(DownloadSubtitle.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<DownloadVideo>().apply {
                        repeat(parcel.readInt()) {
                            add(DownloadVideo.CREATOR.createFromParcel(parcel))
                        }
                    },
                if (parcel.readInt() == 0) null else ParentalAccess.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested length with every slot null, for callers that unparcel
         * arrays of Download.
         */
        override fun newArray(size: Int): Array<Download?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Download> = Creator()
    }
}
