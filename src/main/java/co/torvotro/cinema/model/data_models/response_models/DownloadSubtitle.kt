/*
 * Holds one subtitle entry that Gson fills from the JSON keys id, hash, language, srt_path and
 * vtt_path, and lets it be passed in a Parcel. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: the id flag first, then the four strings. Reordering either
 * side shifts every later read.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DownloadSubtitle(

    @field:com.google.gson.annotations.SerializedName("id")
    val id: Int? = null,

    @field:com.google.gson.annotations.SerializedName("hash")
    val hash: String? = null,

    @field:com.google.gson.annotations.SerializedName("language")
    val language: String? = null,

    @field:com.google.gson.annotations.SerializedName("srt_path")
    val srtPath: String? = null,

    @field:com.google.gson.annotations.SerializedName("vtt_path")
    val vttPath: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A leading 0 marks a null id, 1 a present one
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(hash)
            writeString(language)
            writeString(srtPath)
            writeString(vttPath)
        }
    }

    class Creator : Parcelable.Creator<DownloadSubtitle> {
        /**
         * Reads the flag int first. A 0 yields a null id without consuming another int, and any
         * other value makes it read the id. For example, the ints 1 then 42 give id 42.
         */
        override fun createFromParcel(parcel: Parcel): DownloadSubtitle {
            return DownloadSubtitle(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                hash = parcel.readString(),
                language = parcel.readString(),
                srtPath = parcel.readString(),
                vttPath = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DownloadSubtitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadSubtitle> = Creator()
    }

}
