/*
 * Holds an episode id and a progress value, mapped by Gson and passed between Android components
 * as a Parcelable. writeToParcel and the nested Creator must agree on order: the id comes first,
 * then progress, each after an int presence flag. Changing one side without the other shifts every
 * later read.
 */
package co.torvotro.cinema.model.data_models.dto_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EpisodeDto(
    @SerializedName("episode_id") val episodeId: Int? = null,
    @SerializedName("progress") var progress: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EpisodeDto> {
        override fun createFromParcel(parcel: Parcel): EpisodeDto {
            return EpisodeDto(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            )
        }

        override fun newArray(size: Int): Array<EpisodeDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpisodeDto> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        episodeId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        progress?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

    }

}
