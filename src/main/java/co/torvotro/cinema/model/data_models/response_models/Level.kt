/*
 * Describes a titled, typed group of Cut entries with a mutable selection flag, parcelled by hand:
 * the two strings, then a presence flag and count for the list, then isSelected as an int.
 */
package co.torvotro.cinema.model.data_models.response_models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Level(@SerializedName("type") val type: String? = null, @SerializedName("title") val title: String? = null, @SerializedName("cuts") val cuts: ArrayList<Cut>? = null, var isSelected: Boolean = false) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(type)
		parcel.writeString(title)
		// A null list writes only 0, while an empty list writes 1 then size 0, so the two cases
		// stay distinct after reading.
		if (cuts == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(cuts.size)
			for (cut in cuts) {
				cut.writeToParcel(parcel, flags)
			}
		}
		parcel.writeInt(if (isSelected) 1 else 0)
	}
	
	override fun describeContents(): Int = 0
	
	companion object CREATOR : Parcelable.Creator<Level> {
		override fun createFromParcel(parcel: Parcel): Level {
			// Each Cut is rebuilt with Cut's creator, and isSelected is read last, following the
			// write order.
			return Level(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val list = ArrayList<Cut>(size)
				repeat(size) {
					list.add(parcelableCreator<Cut>().createFromParcel(parcel))
				}
				list
			}, parcel.readInt() != 0)
		}
		
		override fun newArray(size: Int): Array<Level?> {
			return arrayOfNulls(size)
		}
	}
}
