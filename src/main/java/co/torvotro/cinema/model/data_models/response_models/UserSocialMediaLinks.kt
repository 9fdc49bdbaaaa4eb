/*
 * Holds a user's optional social links, read from uppercase platform keys, and parcels them as
 * four strings in a fixed order that the Creator reads back in the same order. When nested in
 * UserProfile, these strings follow that class's presence flag. linksCount counts the links that
 * are set and not blank. For example, facebook "a", instagram "" and the others null give 1.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserSocialMediaLinks(
    @SerializedName("FACEBOOK")
    val facebook: String? = null,

    @SerializedName("INSTAGRAM")
    val instagram: String? = null,

    @SerializedName("TIKTOK")
    val tiktok: String? = null,

    @SerializedName("YOUTUBE")
    val youtube: String? = null,
) : Parcelable {
    // Number of links that are set and not blank.
    fun linksCount() =
        (if (facebook.isNullOrBlank()) 0 else 1).plus(if (instagram.isNullOrBlank()) 0 else 1)
            .plus(if (tiktok.isNullOrBlank()) 0 else 1)
            .plus(if (youtube.isNullOrBlank()) 0 else 1)

    /**
     * Each value goes through writeString, so a null needs no separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(facebook)
        dest.writeString(instagram)
        dest.writeString(tiktok)
        dest.writeString(youtube)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserSocialMediaLinks> {
        /**
         * Reads must keep the facebook, instagram, tiktok, youtube order used by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = UserSocialMediaLinks(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<UserSocialMediaLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSocialMediaLinks> = Creator()
    }
}
