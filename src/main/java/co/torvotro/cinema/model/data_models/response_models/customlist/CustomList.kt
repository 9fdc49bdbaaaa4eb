/*
 * Describes a custom list as the server returns it, filled by Gson and passed around in an Android
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order. Visibility
 * stays a raw string and becomes an enum only when read. Ownership is checked against a user id
 * the caller supplies.
 */
package co.torvotro.cinema.model.data_models.response_models.customlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomList(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("visibility")
    val visibility: String? = null,
    @SerializedName("items_count")
    val itemsCount: Int = 0,
    @SerializedName("likes_count")
    val likesCount: Int = 0,
    @SerializedName("is_liked")
    val isLiked: Boolean = false,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("poster_url")
    val posterUrl: String? = null,
) : Parcelable {
    /**
     * Reads id, then a presence flag that decides whether userId is read or left null, then name
     * and visibility, both counts, isLiked as nonzero, and the two urls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Worked out again on each read. An unknown or differently cased string yields null rather
     * than throwing, because the failed valueOf is caught.
     */
    val visibilityType: CustomListVisibility? get() = CustomListVisibility.type(visibility)

    /**
     * False whenever either id is null, so two missing ids never match. For example, userId 5 and
     * currentUserId 5 gives true.
     */
    fun isOwnedBy(currentUserId: Int?): Boolean = userId != null && currentUserId != null && userId == currentUserId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null user id is written as 0; otherwise 1 followed by the value
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(name)
        parcel.writeString(visibility)
        parcel.writeInt(itemsCount)
        parcel.writeInt(likesCount)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeString(coverUrl)
        parcel.writeString(posterUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomList> {
        override fun createFromParcel(parcel: Parcel): CustomList = CustomList(parcel)

        override fun newArray(size: Int): Array<CustomList?> = arrayOfNulls(size)
    }
}
