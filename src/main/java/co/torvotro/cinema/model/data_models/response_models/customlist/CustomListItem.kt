/*
 * Represents one show inside a custom list, filled by Gson from JSON and carried in an Android
 * Parcel.
 */
package co.torvotro.cinema.model.data_models.response_models.customlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomListItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("show_id")
    val showId: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("poster_url")
    val posterUrl: String? = null,
    @SerializedName("show_type")
    val showType: String? = null,
) : Parcelable {
    /**
     * Reads id, showId, then the three strings in the order writeToParcel writes them. Changing
     * one side without the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Needs no presence flags, because both ints are non-null and default to 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(showId)
        parcel.writeString(title)
        parcel.writeString(posterUrl)
        parcel.writeString(showType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomListItem> {
        override fun createFromParcel(parcel: Parcel): CustomListItem = CustomListItem(parcel)

        override fun newArray(size: Int): Array<CustomListItem?> = arrayOfNulls(size)
    }
}
