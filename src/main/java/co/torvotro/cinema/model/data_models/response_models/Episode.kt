/*
 * Describes one episode as Gson deserializes it from the JSON keys named in @SerializedName, and
 * carries it between Android components through hand-written Parcelable code. writeToParcel
 * flattens the fields in declaration order, and Creator.createFromParcel reads them back in
 * exactly that order, so the two methods must change together. Nullable numbers, the two lists and
 * the nested ParentalAccess are each preceded by an int flag, 0 for null and 1 for present, while
 * strings rely on Parcel's own null handling. Nested Subtitle, Video and ParentalAccess values are
 * written by their own writeToParcel and rebuilt by their own CREATOR.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Episode(

    @SerializedName("length")
    val length: Int? = null,

    @SerializedName("continue_watching_progress")
    var continueWatchingProgress: Int? = null,

    @SerializedName("episode_number")
    val episodeNumber: Int? = null,

    @SerializedName("file")
    val file: String? = null,

    @SerializedName("fileSize")
    val fileSize: Int? = null,

    @SerializedName("hash")
    val hash: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("seasonNumber")
    val seasonNumber: Int? = null,

    @SerializedName("subtitles")
    val subtitles: ArrayList<Subtitle>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("isIconShown")
    var isIconShown: Boolean = false,

    @SerializedName("videos")
    val videos: ArrayList<Video>? = null,

    @SerializedName("parental_access")
    var parentalAccess: ParentalAccess? = null,

    var userId: Int? = null

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = Creator()
    }

    class Creator : Parcelable.Creator<Episode> {
        override fun createFromParcel(
            parcel: Parcel
        ): Episode {

            // Reads the presence flag first, and only a nonzero flag is followed by a value: for
            // length = null and continueWatchingProgress = 120 the parcel holds 0, 1, 120, and
            // these reads yield null and then 120.
            val length: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            val continueWatchingProgress: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            val episodeNumber: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            val file: String? = parcel.readString()

            val fileSize: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            val hash: String? = parcel.readString()

            val id: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            val image: String? = parcel.readString()

            val seasonNumber: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            // Lists are stored as flag, element count, then each element in order; the count
            // pre-sizes the ArrayList and sets how many nested creator calls run, so a count that
            // disagrees with the written elements would shift every later read.
            val subtitles: ArrayList<Subtitle>? = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<Subtitle>(size).apply {
                    repeat(size) {
                        add(Subtitle.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val title: String? = parcel.readString()

            val type: String? = parcel.readString()

            // A Boolean gets no presence flag: any nonzero int reads as true, matching the 1 or 0
            // written for isIconShown.
            val isIconShown: Boolean = parcel.readInt() != 0

            val videos: ArrayList<Video>? = if (parcel.readInt() == 0) null
            else {
                val size = parcel.readInt()
                ArrayList<Video>(size).apply {
                    repeat(size) {
                        add(Video.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            val parentalAccess: ParentalAccess? = if (parcel.readInt() == 0) null
            else ParentalAccess.CREATOR.createFromParcel(parcel)

            val userId: Int? = if (parcel.readInt() == 0) null
            else parcel.readInt()

            return Episode(
                length = length,
                continueWatchingProgress = continueWatchingProgress,
                episodeNumber = episodeNumber,
                file = file,
                fileSize = fileSize,
                hash = hash,
                id = id,
                image = image,
                seasonNumber = seasonNumber,
                subtitles = subtitles,
                title = title,
                type = type,
                isIconShown = isIconShown,
                videos = videos,
                parentalAccess = parentalAccess,
                userId = userId
            )
        }

        /**
         * Supplies an all-null array of the requested size, as Parcelable.Creator requires for
         * unparceling arrays.
         */
        override fun newArray(
            size: Int
        ): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero reports that the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {

        // Each nullable value is preceded by a presence flag: 0 = null, 1 = present
        if (length == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(length)
        }
        // continueWatchingProgress is a var, so Kotlin cannot smart-cast it to Int; copying it to
        // a local first lets writeInt accept it. The same holds for parentalAccess and userId
        // below.
        val progress = continueWatchingProgress
        if (progress == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(progress)
        }
        if (episodeNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(episodeNumber)
        }
        // writeString accepts null directly, which is why strings get no presence flag here or in
        // createFromParcel.
        dest.writeString(file)
        if (fileSize == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(fileSize)
        }
        dest.writeString(hash)
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(image)
        if (seasonNumber == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(seasonNumber)
        }
        // Writes the size before the elements so createFromParcel knows how many Subtitle entries
        // to rebuild.
        if (subtitles == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(subtitles.size)
            subtitles.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(title)
        dest.writeString(type)
        dest.writeInt(if (isIconShown) 1 else 0)
        if (videos == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        val access = parentalAccess
        if (access == null) dest.writeInt(0) else {
            dest.writeInt(1)
            access.writeToParcel(dest, flags)
        }

        val user = userId
        if (user == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(user)
        }
    }
}
