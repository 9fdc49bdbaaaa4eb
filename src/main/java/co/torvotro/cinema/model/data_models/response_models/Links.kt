/*
 * Holds optional srt and vtt strings from JSON and copies them through a Parcel, srt first.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Links(@SerializedName("srt") val srt: String? = null, @SerializedName("vtt") val vtt: String? = null) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(srt)
		parcel.writeString(vtt)
	}
	
	override fun describeContents(): Int = 0
	
	companion object CREATOR : Parcelable.Creator<Links> {
		override fun createFromParcel(parcel: Parcel): Links {
			// Reads must follow the write order; swapping these calls would swap srt and vtt.
			return Links(parcel.readString(), parcel.readString())
		}
		
		override fun newArray(size: Int): Array<Links?> {
			return arrayOfNulls(size)
		}
	}
}
