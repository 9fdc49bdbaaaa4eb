/*
 * Holds an id, image and name read by Gson and copies them into a Parcel; createFromParcel reads
 * the int and the two strings back in the order they were written.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Item(@SerializedName("id") val id: Int = 0, @SerializedName("image") val image: String? = null, @SerializedName("name") val name: String? = null) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(image)
		parcel.writeString(name)
	}
	
	override fun describeContents(): Int = 0
	
	companion object CREATOR : Parcelable.Creator<Item> {
		override fun createFromParcel(parcel: Parcel): Item {
			// Arguments are evaluated left to right, so image is read before name, matching the
			// write order.
			return Item(parcel.readInt(), parcel.readString(), parcel.readString())
		}
		
		override fun newArray(size: Int): Array<Item?> {
			return arrayOfNulls(size)
		}
	}
}
