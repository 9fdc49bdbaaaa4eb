/*
 * Holds one subtitle track for the player and the download code. isSelected is a mutable
 * constructor property, so marking a track also changes the data class's equals and hashCode.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One subtitle track of an episode: its language, the .vtt and .srt links and, for a downloaded
 * episode, the local file (source). isSelected is the player's choice. Parcelled in field order.
 */
data class Subtitle(
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("vtt")
    val vtt: String? = null,
    @SerializedName("srt")
    val srt: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(source)
        parcel.writeString(vtt)
        parcel.writeString(srt)
        // The flag travels as 1 or 0, and createFromParcel reads any non-zero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        /**
         * Reads in writeToParcel's order; reordering either side silently swaps the strings.
         */
        override fun createFromParcel(parcel: Parcel): Subtitle = Subtitle(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Subtitle?> = arrayOfNulls(size)
    }
}
