/*
 * Carries the optional display strings of a card or page, filled by Gson and passed between
 * components as a Parcelable; writeToParcel and createFromParcel move them by position, so both
 * must list them in the same order.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Look of a card or page: background colour, image and logo. Parcelled in field order.
 */
data class Style(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("logo")
    val logo: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(image)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming it CREATOR gives the static field that Parcelable reading looks up.
     */
    companion object CREATOR : Parcelable.Creator<Style> {
        override fun createFromParcel(parcel: Parcel): Style =
            Style(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Style?> = arrayOfNulls(size)
    }
}
