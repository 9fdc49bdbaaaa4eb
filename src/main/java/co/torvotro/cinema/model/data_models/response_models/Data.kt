/*
 * Data's fields are filled from JSON by Gson and then moved between Android components with
 * hand-written Parcelable code. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order, because a parcel stores no field names and each read simply takes the
 * next value. Every nullable number and every nested object is written after an int flag: 0 for
 * null, 1 for present. Two helpers turn the stored length and watching progress from seconds into
 * milliseconds.
 */
package co.torvotro.cinema.model.data_models.response_models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import co.torvotro.cinema.model.data_models.response_models.customlist.CustomList
import co.torvotro.cinema.model.data_models.response_models.watchparty.WatchPartyPublicCardInfo
import com.google.gson.annotations.SerializedName

/**
 * Response item parsed from JSON through the SerializedName keys; isIconShown has no key and is only carried
 * across parcels.
 */
data class Data(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("type")
    var type: String = "",

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("card_type")
    var cardType: String? = "",

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("genres")
    val genres: ArrayList<String>? = null,

    @SerializedName("items")
    val items: ArrayList<Item>? = null,

    @SerializedName("rating")
    val rating: Float? = null,

    @SerializedName("style")
    val style: Style? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("image")
    val image: String? = null,

    var isIconShown: Boolean = false,

    @SerializedName("length")
    val length: Long? = null,

    @SerializedName("continue_watching_progress")
    var continueWatchingProgress: Long? = null,

    @SerializedName("clip")
    val clip: Clip? = null,

    @SerializedName("watch_party")
    val watchParty: WatchPartyPublicCardInfo? = null,

    @SerializedName("custom_list")
    val customList: CustomList? = null,

    @SerializedName("favorited_by")
    val favoritedBy: ClipsUser? = null
) : Parcelable {

    /**
     * Treats length as seconds and returns milliseconds, so 90 gives 90000; a null length gives 0.
     */
    fun getLengthMillis(): Long {
        return (this.length ?: 0) * 1000
    }

    /**
     * Converts progress from seconds to milliseconds the same way, so 45 gives 45000; a null
     * progress gives 0.
     */
    fun getContinueWatchingProgressMillis(): Long {
        return (this.continueWatchingProgress ?: 0) * 1000
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that order.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(type)
        writeString(value)
        // Strings go straight to writeString, which can carry null on its own, so they need no
        // flag.
        writeString(cardType)
        writeString(description)
        // A null genres list is written as null, and createStringArrayList reads it back as null.
        writeStringList(genres)

        // Writes a presence flag, then a count, then each item's own bytes. An empty list becomes
        // 1 then 0 and is read back as an empty list, not as null.
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }

        // A Float cannot be written as null, so the flag records whether a value follows.
        if (rating == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(rating)
        }

        if (style == null) {
            writeInt(0)
        } else {
            writeInt(1)
            style.writeToParcel(dest, flags)
        }

        writeString(title)
        writeString(url)
        writeString(image)
        // The Boolean is stored as an int and read back as readInt() != 0.
        writeInt(if (isIconShown) 1 else 0)

        if (length == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(length)
        }

        // continueWatchingProgress is a var, so Kotlin will not smart-cast it after the null
        // check. The !! on the write asserts the value that was just checked.
        if (this@Data.continueWatchingProgress == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(this@Data.continueWatchingProgress!!)
        }

        if (clip == null) {
            writeInt(0)
        } else {
            writeInt(1)
            clip.writeToParcel(dest, flags)
        }

        if (watchParty == null) {
            writeInt(0)
        } else {
            writeInt(1)
            watchParty.writeToParcel(dest, flags)
        }

        if (customList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            customList.writeToParcel(dest, flags)
        }

        if (favoritedBy == null) {
            writeInt(0)
        } else {
            writeInt(1)
            favoritedBy.writeToParcel(dest, flags)
        }
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android looks up to
     * rebuild Data.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data = with(parcel) {
            // The arguments are positional and match the writes one for one, each flag being read
            // just before its value.
            Data(
                // id
                readInt(),

                // type
                readString()!!,

                // value
                readString(),

                // cardType
                readString(),

                // description
                readString(),

                // genres
                createStringArrayList(),

                // items
                if (readInt() == 0) null else {
                    // This count is the one written after the items flag, and it presizes the
                    // list.
                    val size = readInt()
                    ArrayList<Item>(size).apply {
                        repeat(size) {
                            // Each Item takes its bytes from the same parcel in turn, so items are
                            // read in the order they were written.
                            add(Item.CREATOR.createFromParcel(parcel))
                        }
                    }
                },

                // rating
                if (readInt() == 0) null else readFloat(),

                // style
                if (readInt() == 0) null else Style.CREATOR.createFromParcel(parcel),

                // title
                readString(),

                // url
                readString(),

                // image
                readString(),

                // isIconShown
                readInt() != 0,

                // length
                if (readInt() == 0) null else readLong(),

                // continueWatchingProgress
                if (readInt() == 0) null else readLong(),

                // clip
                if (readInt() == 0) null else Clip.CREATOR.createFromParcel(parcel),

                // watchParty
                if (readInt() == 0) null else WatchPartyPublicCardInfo.CREATOR.createFromParcel(parcel),

                // customList
                if (readInt() == 0) null else CustomList.CREATOR.createFromParcel(parcel),

                // favoritedBy
                if (readInt() == 0) null else parcelableCreator<ClipsUser>().createFromParcel(parcel),
            )
        }

        /**
         * Returns a null-filled array for Android to fill with Data objects read from a parcel.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
