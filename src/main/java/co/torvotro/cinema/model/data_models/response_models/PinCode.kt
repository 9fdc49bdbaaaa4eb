/*
 * Carries the result of a PIN check from the JSON key "valid" and parcels it as one of three
 * states: null, true or false.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinCode(
    @SerializedName("valid")
    val isValid: Boolean? = null
) : Parcelable {

    // A leading int flag marks null (0) or present (1); the boolean follows as 0 or 1.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isValid == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        dest.writeInt(if (isValid) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PinCode> {
        /**
         * The first int decides null. Otherwise any nonzero second int reads as true, matching the
         * 1/0 written above.
         */
        override fun createFromParcel(parcel: Parcel): PinCode =
            PinCode(if (parcel.readInt() == 0) null else parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PinCode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinCode> = Creator()
    }
}
