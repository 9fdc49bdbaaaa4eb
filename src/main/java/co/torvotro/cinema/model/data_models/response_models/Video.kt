/*
 * Holds one video entry that Gson fills from JSON by the serialized names, and lets it travel in
 * an Android Parcel. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so the two have to change together.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("quality")
    val quality: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean = false,
) : Parcelable {
    /**
     * Reads the presence flag first: 0 gives a null id and reads no value, otherwise the next int
     * is the id. The last int maps any nonzero value to true.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as 0; otherwise 1 followed by the value
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(quality)
        parcel.writeString(url)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
