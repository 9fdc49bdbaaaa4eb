/*
 * Carries a title's id, text, image, season, episode list, description, watch progress and type
 * between Android components by flattening them into a Parcel. writeToParcel writes the fields in
 * a fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * change together. Nullable ints, longs and the episode list are each written after an int flag, 1
 * for present or 0 for null. CREATOR is the static field Android looks up to rebuild instances.
 */
package co.torvotro.cinema.model.data_models.dto_models

import android.os.Parcel
import android.os.Parcelable

import co.torvotro.cinema.model.data_models.response_models.Data

import java.util.ArrayList

data class PlayerDto(
    var id: Int = 0,
    var title: String? = null,
    var image: String? = null,
    var seasonNumber: Int? = null,
    var episodes: ArrayList<Data>? = null,
    var description: String? = null,
    var continueWatchingProgress: Long? = null,
    var type: String? = null
) : Parcelable {
    // Nullable values are written as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // The count written before the list sizes the ArrayList and sets how many Data records
            // are read. For example, flag 1 and size 2 read two records.
            parcel.readInt().let { size ->
                ArrayList<Data>(size).apply {
                    repeat(size) { add(Data.CREATOR.createFromParcel(parcel)) }
                }
            }
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(image)
        seasonNumber?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run { dest.writeInt(0) }
        episodes?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (element in it)
                // Each Data element writes itself here and is read back through Data.CREATOR, so
                // Data's own write and read order must also match.
                element.writeToParcel(dest, flags)
        } ?: kotlin.run { dest.writeInt(0) }
        dest.writeString(description)
        continueWatchingProgress?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: kotlin.run { dest.writeInt(0) }
        dest.writeString(type)
    }
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PlayerDto> {
        override fun createFromParcel(parcel: Parcel): PlayerDto = PlayerDto(parcel)
        override fun newArray(size: Int): Array<PlayerDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerDto> = Creator()
    }
}
