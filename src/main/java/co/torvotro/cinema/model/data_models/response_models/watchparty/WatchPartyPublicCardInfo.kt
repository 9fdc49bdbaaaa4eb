/*
 * Describes a public watch party card that Gson fills from JSON and Android passes between
 * components as a Parcelable. Through the alternate names, JSON keys are accepted in both
 * snake_case and camelCase. writeToParcel and the private Parcel constructor must stay in step.
 * Both walk the twelve fields in the same order, writing each nullable int as a marker and then
 * its value, and each nested object as a marker and then its own parcel data. The CREATOR
 * companion routes unparceling to that constructor.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WatchPartyPublicCardInfo(
        @SerializedName(value = "code") val code: String? = null,
        @SerializedName(value = "host_id", alternate = ["hostId"]) val hostId: Int? = null,
        @SerializedName(value = "episode_id", alternate = ["episodeId"]) val episodeId: Int? = null,
        @SerializedName(value = "show_id", alternate = ["showId"]) val showId: Int? = null,
        @SerializedName(value = "season_id", alternate = ["seasonId"]) val seasonId: Int? = null,
        @SerializedName(value = "show_type", alternate = ["showType"]) val showType: String? = null,
        @SerializedName(value = "visibility") val visibility: String? = null,
        @SerializedName(value = "max_members", alternate = ["maxMembers"]) val maxMembers: Int? = null,
        @SerializedName(value = "current_members", alternate = ["currentMembers"]) val currentMembers: Int? = null,
        @SerializedName(value = "show") val show: WatchPartyPublicShow? = null,
        @SerializedName(value = "episode") val episode: WatchPartyPublicEpisode? = null,
        @SerializedName(value = "host") val host: WatchPartyPublicHost? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change on one side must be
     * mirrored on the other, or every later field reads shifted data.
     */
    private constructor(parcel: Parcel) : this(
            code = parcel.readString(),
            hostId = parcel.readInt().let { if (it==0) null else parcel.readInt() },
            episodeId = parcel.readInt().let { if (it==0) null else parcel.readInt() },
            showId = parcel.readInt().let { if (it==0) null else parcel.readInt() },
            seasonId = parcel.readInt().let { if (it==0) null else parcel.readInt() },
            showType = parcel.readString(),
            visibility = parcel.readString(),
            maxMembers = parcel.readInt().let { if (it==0) null else parcel.readInt() },
            currentMembers = parcel.readInt().let { if (it==0) null else parcel.readInt() },
            show = if (parcel.readInt()==0) null else parcelableCreator<WatchPartyPublicShow>().createFromParcel(parcel),
            episode = if (parcel.readInt()==0) null else parcelableCreator<WatchPartyPublicEpisode>().createFromParcel(parcel),
            host = if (parcel.readInt()==0) null else parcelableCreator<WatchPartyPublicHost>().createFromParcel(parcel)
    ){
    }

    /**
     * Passes the raw visibility string through WatchPartyVisibility.type, so the result depends
     * entirely on that method.
     */
    fun getVisibilityType(): WatchPartyVisibility? = WatchPartyVisibility.type(visibility)

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run{
            writeString(code)
            // A null value writes a single 0. A present value goes through writeIntPair as 1 then
            // the value, because writeIntPair's Unit result is non-null and keeps the elvis branch
            // from running.
            hostId?.also { writeIntPair(it)} ?: kotlin.run { writeInt(0) }
            episodeId?.also { writeIntPair(it)} ?: kotlin.run { writeInt(0) }
            showId?.also { writeIntPair(it)} ?: kotlin.run { writeInt(0) }
            seasonId?.also { writeIntPair(it)} ?: kotlin.run { writeInt(0) }
            writeString(showType)
            writeString(visibility)
            maxMembers?.also { writeIntPair(it)} ?: kotlin.run { writeInt(0) }
            currentMembers?.also { writeIntPair(it)} ?: kotlin.run { writeInt(0) }
            // The nested object writes itself into the same parcel right after the 1 marker, so
            // the reader can hand the parcel straight to its creator.
            show?.also {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: kotlin.run {
                writeInt(0)
            }
            episode?.also {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: kotlin.run {
                writeInt(0)
            }
            host?.also {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: kotlin.run {
                writeInt(0)
            }
        }
    }

    // Writes a present-marker followed by the value for a nullable int.
    private fun Parcel.writeIntPair(value: Int) {
        writeInt(1)
        writeInt(value)
    }

    /**
     * Android locates the creator through the static CREATOR field, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<WatchPartyPublicCardInfo> {
        override fun createFromParcel(parcel: Parcel): WatchPartyPublicCardInfo {
            return WatchPartyPublicCardInfo(parcel)
        }

        /**
         * The array starts filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<WatchPartyPublicCardInfo?> {
            return arrayOfNulls(size)
        }
    }

}
