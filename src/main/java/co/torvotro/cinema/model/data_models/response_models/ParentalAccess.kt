/*
 * Groups an optional intro, outro and list of levels parsed by Gson, and writes them to a Parcel
 * as flagged sections that Creator reads back in the same order. The intro and outro sections
 * delegate to their own writeToParcel and CREATOR. Their formats must therefore stay in step with
 * this one, or every later read shifts.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ParentalAccess(
    @SerializedName("intro")
    val intro: Intro? = null,
    @SerializedName("outro")
    val outro: Outro? = null,
    @SerializedName("levels")
    val levels: ArrayList<Level>? = null
) : Parcelable {

    // Each nullable value is preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (intro == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            intro.writeToParcel(dest, flags)
        }
        if (outro == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            outro.writeToParcel(dest, flags)
        }
        if (levels == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The list is written as a count followed by each Level. An empty list gives a flag of 1
        // and a size of 0, which stays distinct from null's single 0.
        dest.writeInt(levels.size)
        for (level in levels) {
            level.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ParentalAccess> {
        override fun createFromParcel(parcel: Parcel): ParentalAccess {
            // The flag read here decides whether the next values belong to an Intro; skipping or
            // reordering a read misaligns every later field.
            val intro = if (parcel.readInt() == 0) null else Intro.CREATOR.createFromParcel(parcel)
            val outro = if (parcel.readInt() == 0) null else Outro.CREATOR.createFromParcel(parcel)
            var levels: ArrayList<Level>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Capacity is preset to the written count, and repeat then reads exactly that many
                // Level objects.
                levels = ArrayList(size)
                repeat(size) {
                    levels.add(Level.CREATOR.createFromParcel(parcel))
                }
            }
            return ParentalAccess(intro, outro, levels)
        }

        override fun newArray(size: Int): Array<ParentalAccess?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentalAccess> = Creator()
    }
}
