/*
 * Show summary (id, poster URL, title) that Gson maps from JSON and Android can pass in a Parcel.
 * writeToParcel and Creator must use the same field order, because reading is positional.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Show (

	@SerializedName("id")
	val id : Int? = null,
	@SerializedName("poster_url")
	val posterUrl : String? = null,
	@SerializedName("title")
	val title : String? = null

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A leading 0/1 flag marks whether the id is present
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(posterUrl)
		parcel.writeString(title)
	}

	/**
	 * 0 means the parcel holds no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Show> {
		override fun createFromParcel(parcel: Parcel): Show {
			// Reads in write order: the presence flag first, then the id only when the flag is
			// nonzero, then poster URL and title.
			return Show(
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString())
		}

		override fun newArray(size: Int): Array<Show?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Show> = Creator()
	}
}
