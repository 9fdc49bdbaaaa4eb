/*
 * Wraps a list of episodes and makes it Parcelable by writing the count followed by each
 * EpisodeDto. The nested Creator reads them back in the same order.
 */
package co.torvotro.cinema.model.data_models.dto_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ContinueWatchingDto (

    @SerializedName("episodes")
    val episodes: ArrayList<EpisodeDto> = arrayListOf()

    ) : Parcelable {

    /**
     * The count must come first, because createFromParcel reads it to know how many episodes
     * follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(episodes.size)
        episodes.forEach{
                episodeDto ->
            episodeDto.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContinueWatchingDto> {
        override fun createFromParcel(parcel: Parcel): ContinueWatchingDto {
            // Mirrors writeToParcel: a count followed by the episodes
            val size = parcel.readInt()
            val episodes = ArrayList<EpisodeDto>(size)
            for (i in 0 until size) {
                episodes.add(EpisodeDto.CREATOR.createFromParcel(parcel))
            }
            return ContinueWatchingDto(episodes)
        }

        override fun newArray(size: Int): Array<ContinueWatchingDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContinueWatchingDto> = Creator()
    }

}
