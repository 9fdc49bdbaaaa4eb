/*
 * Carries a user profile that Gson fills from a response and that Android can pass between
 * components as a Parcelable. writeToParcel writes the fields in constructor order and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * Each nullable value that is not a string is preceded by a 0/1 presence flag.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("profile_picture")
    var image: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("links")
    val links: UserSocialMediaLinks? = null,
    @SerializedName("birth_date")
    val birthDate: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("is_kid")
    val isKid: Boolean? = null,
    @SerializedName("current_profile")
    val isCurrentProfile: Boolean? = null,
    @SerializedName("has_pincode")
    val hasPinCode: Boolean? = null,
) : Parcelable {

    companion object {
        /**
         * Android looks up a Parcelable's creator through a static field named CREATOR; JvmField
         * exposes this property as that field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Each read consumes the next value, so the positional arguments follow
            // writeToParcel's order. A flag of 0 gives null without a further read; otherwise the
            // next int is the value, and for Booleans any nonzero int means true.
            return User(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserSocialMediaLinks.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        // Example: a null id writes only 0, while id 42 writes 1 then 42, which createFromParcel
        // reads back as 42.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(image)
        dest.writeString(name)
        dest.writeString(role)
        dest.writeString(username)
        dest.writeString(bio)
        // After a 1 flag, the links object writes its own fields inline, and createFromParcel
        // hands the parcel to UserSocialMediaLinks.CREATOR at this point.
        if (links == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            links.writeToParcel(dest, flags)
        }
        dest.writeString(birthDate)
        dest.writeString(gender)
        // A Boolean takes two ints, the flag and then 1 or 0, so isKid false writes 1 then 0.
        if (isKid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isKid) 1 else 0)
        }
        if (isCurrentProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCurrentProfile) 1 else 0)
        }
        if (hasPinCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPinCode) 1 else 0)
        }
    }

}
