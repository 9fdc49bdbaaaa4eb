/*
 * Holds one clip record as parsed by Gson through the SerializedName keys, and carries it between
 * Android components through a hand-written Parcelable. writeToParcel writes the fields in
 * constructor order, and CREATOR.createFromParcel reads them back in that same order as positional
 * constructor arguments, so the two must always change together. Nested Show and ClipsUser values
 * are written by their own writeToParcel and read back by their creators. isPlaying and
 * skipWarning are declared outside the constructor and are not parceled, so a restored copy starts
 * with both set to false.
 */
package co.torvotro.cinema.model.data_models.response_models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, so Gson's
 * reflection can still match them to the JSON keys.
 */
@Keep
data class Clip(
        @SerializedName("contains_sensitive_content")
        val containsSensitiveContent: Boolean? =null,
        @SerializedName("contains_spoilers")
        val containsSpoilers: Boolean? =null,
        @SerializedName("viewed")
        val isViewed: Boolean? =null,
        @SerializedName("created_at")
        val createdAt: Long? =null,
        @SerializedName("description")
        val description: String? =null,
        @SerializedName("duration")
        val duration: Int? =null,
        @SerializedName("id")
        val id: Int? =null,
        @SerializedName("comments")
        val commentsCounter : Int? =null,
        @SerializedName("url")
        val url: String? =null,
        @SerializedName("image_url")
        val imageUrl: String? =null,
        @SerializedName("views")
        val views: Int? =null,
        @SerializedName("shows")
        val shows: ArrayList<Show>? =null,
        @SerializedName("status")
        val status: String? =null,
        @SerializedName("updated_at")
        val updatedAt: Long? =null,
        @SerializedName("user")
        val user: ClipsUser? =null,
        @SerializedName("liked")
        var isLiked: Boolean? = null,
        @SerializedName("likes")
        var likes : Int? =null,
        var clipPosition : Int? = null,
        @SerializedName("label")
        val label: String? =null,
        @SerializedName("action_url")
        val actionUrl: String? =null,
        @SerializedName("action_title")
        val actionTitle: String? =null,
):Parcelable {
        // Being body properties, these are left out of the data class's equals, hashCode, copy and
        // toString as well as the parcel.
        var isPlaying = false
        var skipWarning = false

        // Each nullable non-string value is preceded by a 0/1 presence flag.
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // A Boolean costs one or two ints: null writes 0, true writes 1 then 1, and false
                // writes 1 then 0.
                if (containsSensitiveContent==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(if (containsSensitiveContent) 1 else 0)
                }

                if (containsSpoilers==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(if (containsSpoilers) 1 else 0)
                }
                if (isViewed==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(if (isViewed) 1 else 0)
                }
                // Long fields use the same flag, followed by writeLong, so the reader must call
                // readLong rather than readInt for them.
                if (createdAt==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeLong(createdAt)
                }
                // Strings take no flag, because writeString and readString already carry null
                // through.
                dest.writeString(description)
                if (duration==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(duration)
                }
                if (id==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(id)
                }


                if (commentsCounter==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(commentsCounter)
                }

                dest.writeString(url)
                dest.writeString(imageUrl)

                if (views==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(views)
                }

                // The list is written as flag, size, then each Show in turn. Two shows give 1, 2,
                // then both records. An empty list gives 1, 0 and comes back as an empty list, not
                // null.
                if (shows==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(shows.size)
                        shows.forEach {
                                it.writeToParcel(dest,flags)
                        }

                }
                dest.writeString(status)

                if (updatedAt==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeLong(updatedAt)
                }

                if (user==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        // Only the user's fields are written, with no type marker, so the reader
                        // has to know to use the ClipsUser creator at this point.
                        user.writeToParcel(dest,flags)
                }

                // The local copy is needed because isLiked is a var, and Kotlin will not
                // smart-cast a mutable property after the null check.
                val isLiked = this.isLiked
                if (isLiked==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(if (isLiked) 1 else 0)
                }

                val likes = this.likes
                if (likes==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(likes)
                }
                val clipPosition = this.clipPosition
                if (clipPosition==null) dest.writeInt(0)
                else{
                        dest.writeInt(1)
                        dest.writeInt(clipPosition)
                }
                dest.writeString(label)
                dest.writeString(actionUrl)
                dest.writeString(actionTitle)
        }

        // Zero states that the parcel holds no file descriptors.
        override fun describeContents(): Int {
                return 0
        }

        // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
        // up when it unparcels a Clip.
        companion object CREATOR : Parcelable.Creator<Clip> {
                override fun createFromParcel(parcel: Parcel):Clip {
                        // Kotlin evaluates arguments left to right, so each presence flag is read
                        // just before its value, which mirrors the write order exactly. Reordering
                        // an argument shifts every read after it.
                        return Clip(
                                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                                if (parcel.readInt()==0) null else parcel.readLong(),
                                parcel.readString(),
                                if (parcel.readInt()==0) null else parcel.readInt(),
                                if (parcel.readInt()==0) null else parcel.readInt(),
                                if (parcel.readInt()==0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt()==0) null else parcel.readInt(),
                                if (parcel.readInt()==0) null else {
                                        // The size read here was written just before the Show
                                        // records. The loop then reads exactly that many records,
                                        // leaving the parcel positioned at the status string.
                                        val genresSize = parcel.readInt()
                                        val genresList = ArrayList<Show>(genresSize)
                                        for (i in 0 until genresSize) {
                                                genresList.add(Show.CREATOR.createFromParcel(parcel))
                                        }
                                        genresList
                                },
                                parcel.readString(),
                                if (parcel.readInt()==0) null else parcel.readLong(),
                                if (parcel.readInt()==0) null else parcelableCreator<ClipsUser>().createFromParcel(parcel),
                                if (parcel.readInt()==0) null else parcel.readInt()!=0,
                                if (parcel.readInt()==0) null else parcel.readInt(),
                                if (parcel.readInt()==0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                        )
                }

                /**
                 * Returns an array of nulls of the requested length, which the framework fills
                 * when it unparcels Clip arrays.
                 */
                override fun newArray(size: Int): Array<Clip?> {
                        return arrayOfNulls(size)
                }
        }







}
