/*
 * Holds one downloadable video entry that Gson fills from the JSON keys id, hash, file_size, file
 * and quality, and lets it be passed in a Parcel. Both nullable numbers, id and fileSize, are
 * written as a flag int, followed by the value only when present. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DownloadVideo(

    @field:com.google.gson.annotations.SerializedName("id")
    val id: Int? = null,

    @field:com.google.gson.annotations.SerializedName("hash")
    val hash: String? = null,

    @field:com.google.gson.annotations.SerializedName("file_size")
    val fileSize: Long? = null,

    @field:com.google.gson.annotations.SerializedName("file")
    val file: String? = null,

    @field:com.google.gson.annotations.SerializedName("quality")
    val quality: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A leading 0 marks a null value, 1 a present one
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(hash)
            // fileSize uses the same flag scheme, but its value is written as a long, so the
            // reader must call readLong after a nonzero flag.
            if (fileSize == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(fileSize)
            }
            writeString(file)
            writeString(quality)
        }
    }

    class Creator : Parcelable.Creator<DownloadVideo> {
        /**
         * Reads in writer order: the id flag and an optional int, hash, the fileSize flag and an
         * optional long, file, then quality. For example, a null id with fileSize 1024 reads as
         * int 0, the hash string, int 1, then long 1024.
         */
        override fun createFromParcel(parcel: Parcel): DownloadVideo {
            return DownloadVideo(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                hash = parcel.readString(),
                fileSize = if (parcel.readInt() != 0) parcel.readLong() else null,
                file = parcel.readString(),
                quality = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DownloadVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadVideo> = Creator()
    }

}
