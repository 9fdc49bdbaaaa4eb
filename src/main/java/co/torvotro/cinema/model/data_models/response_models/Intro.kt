/*
 * Carries start and end values that Gson reads from JSON and lets them travel in a Parcel, writing
 * a presence flag before each optional Long so a null comes back as null.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Intro(@SerializedName("start") val start: Long? = null, @SerializedName("end") val end: Long? = null) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Writes flag 1 then the value, or flag 0 alone; for example, start=5000 with end=null
		// writes 1, 5000, 0.
		if (start != null) {
			parcel.writeInt(1)
			parcel.writeLong(start)
		} else {
			parcel.writeInt(0)
		}
		if (end != null) {
			parcel.writeInt(1)
			parcel.writeLong(end)
		} else {
			parcel.writeInt(0)
		}
	}
	
	override fun describeContents(): Int = 0
	
	companion object CREATOR : Parcelable.Creator<Intro> {
		override fun createFromParcel(parcel: Parcel): Intro {
			return Intro(if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong())
		}
		
		override fun newArray(size: Int): Array<Intro?> {
			return arrayOfNulls(size)
		}
	}
}
