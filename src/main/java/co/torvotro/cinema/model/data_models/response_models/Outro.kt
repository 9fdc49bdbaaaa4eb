/*
 * Holds optional start and end values that Gson reads from the "start" and "end" keys, and
 * flattens them into an Android Parcel. Creator rebuilds the object by reading the same flags and
 * longs in the same order that writeToParcel wrote them.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Outro(
    @SerializedName("start")
    val start: Long? = null,
    @SerializedName("end")
    val end: Long? = null
) : Parcelable {

    // Each nullable value is preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (start == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(start)
        }
        if (end == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(end)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Outro> {
        /**
         * Reads must mirror the write order: start flag and value, then end flag and value. For
         * example, the ints and longs 1, 90, 0 yield Outro(90, null).
         */
        override fun createFromParcel(parcel: Parcel): Outro = Outro(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readLong() else null
        )

        override fun newArray(size: Int): Array<Outro?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Outro> = Creator()
    }
}
