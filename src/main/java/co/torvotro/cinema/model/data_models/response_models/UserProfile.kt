/*
 * Holds a user profile that Gson fills from the JSON keys named in @SerializedName, and lets it
 * travel inside an Android Parcel. writeToParcel writes every field in one fixed order. The nested
 * Creator reads them back in that same order as positional constructor arguments, so the two lists
 * must always be edited together. Nullable numbers, booleans and the nested links object get a
 * leading int flag, while strings rely on Parcel.writeString, which accepts null. The companion's
 * CREATOR is the field Android looks up to rebuild an instance.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so a key missing from the JSON leaves its field
 * null. isFollowingHim and birthDate are var, so they can be changed after parsing.
 */
@Keep
data class UserProfile(

    @SerializedName("bio")
    val bio: String? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("followers")
    val followers: Int? = null,

    @SerializedName("following")
    val following: Int? = null,

    @SerializedName("clips")
    val clipsCount: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("links")
    val links: UserSocialMediaLinks? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("username")
    val username: String? = null,

    @SerializedName("is_verified")
    val isVerified: Boolean? = null,

    @SerializedName("is_following_him")
    var isFollowingHim: Boolean? = null,

    @SerializedName("is_following_me")
    val isFollowingMe: Boolean? = null,

    @SerializedName("following_privacy")
    val followingPrivacy: String? = null,

    @SerializedName("followers_privacy")
    val followersPrivacy: String? = null,

    @SerializedName("birth_date")
    var birthDate: String? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("is_kid")
    val isKid: Boolean? = null,

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bio)
        parcel.writeString(createdAt)
        // A flag of 0 alone means null, and a 1 is followed by the value, so followers = 42 writes
        // 1 then 42 and null writes just 0.
        if (followers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followers)
        }
        if (following == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(following)
        }
        if (clipsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clipsCount)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        // Links are written inline after the flag as their own four strings, and the reader hands
        // that span to UserSocialMediaLinks.CREATOR.
        if (links == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            links.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(username)
        // A boolean becomes flag plus 1/0: true writes 1,1, false writes 1,0, and null writes 0.
        if (isVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVerified) 1 else 0)
        }
        // isFollowingHim is a var, so it cannot be smart-cast to Boolean after the null check,
        // which is why the comparison uses == true.
        if (isFollowingHim == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFollowingHim == true) 1 else 0)
        }
        if (isFollowingMe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFollowingMe) 1 else 0)
        }
        // These strings have no flag, and each readString call in the Creator must line up with
        // one of them.
        parcel.writeString(followingPrivacy)
        parcel.writeString(followersPrivacy)
        parcel.writeString(birthDate)
        parcel.writeString(gender)
        if (isKid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isKid) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserProfile> {
        // Nullable values are preceded by a presence flag (0 = null).
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Arguments are positional and must follow the exact write order. A skipped or
            // reordered read shifts every later value.
            return UserProfile(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { present -> if (present == 0) null else UserSocialMediaLinks.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { present -> if (present == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        /**
         * Returns an array of nulls for the framework to fill when it unparcels arrays of
         * profiles.
         */
        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }
}
