/*
 * Carries a shared item's ids, type strings, redirect URL, grouped id list and code, and Gson
 * fills the fields from the JSON keys named in the annotations. It also implements Parcelable by
 * hand, so an instance can travel in Android Intents or Bundles. writeToParcel lays the fields out
 * in a fixed sequence, and Creator.createFromParcel reads them back in that same sequence, so the
 * two must change together. The companion CREATOR exposes the Creator where Android expects to
 * find it.
 */
package co.torvotro.cinema.model.data_models.dto_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SharedDto(
    @field:SerializedName("id") var id:Int? = null,
    @field:SerializedName("type") var type:String? = null,
    @field:SerializedName("entity_type") var entityType:String? = null,
    @field:SerializedName("parent_type") var parentType:String? = null,
    @field:SerializedName("season_id") var seasonId:Int? = null,
    @field:SerializedName("episode_id") var episodeId:Int? = null,
    @field:SerializedName("clip_id") var clipId:Int? = null,
    @field:SerializedName("notification_id") var notificationId:Int? = null,
    @field:SerializedName("redirect_url") val redirectUrl:String? = null,
    @field:SerializedName("parent_id") val parentId:Int? = null,
    @field:SerializedName("grouped_ids") val groupedIds:ArrayList<Int>? = null,
    @field:SerializedName("code") var code:String? = null,
): Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id = 42 writes 1 then 42, while null writes only 0, so the reader must
        // check the flag before reading a value.
        if(id==null)
            dest.writeInt(0)
        else
            id?.let { dest.writeInt(1); dest.writeInt(it) }
        // Strings need no flag because Parcel.writeString and readString carry null themselves.
        dest.writeString(type)
        dest.writeString(entityType)
        dest.writeString(parentType)
        if(seasonId==null)
            dest.writeInt(0)
        else
            seasonId?.let { dest.writeInt(1); dest.writeInt(it) }
        if(episodeId==null)
            dest.writeInt(0)
        else
            episodeId?.let { dest.writeInt(1); dest.writeInt(it) }
        if(clipId==null)
            dest.writeInt(0)
        else
            clipId?.let { dest.writeInt(1); dest.writeInt(it) }
        if(notificationId==null)
            dest.writeInt(0)
        else
            notificationId?.let { dest.writeInt(1); dest.writeInt(it) }
        dest.writeString(redirectUrl)
        if(parentId==null)
            dest.writeInt(0)
        else
            parentId?.let { dest.writeInt(1); dest.writeInt(it) }
        // The list goes out as flag, size, then each element: [3, 7] writes 1, 2, 3, 7, and an
        // empty list writes 1, 0.
        if(groupedIds==null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(groupedIds?.size!!)
            groupedIds?.forEach {
                dest.writeInt(it)
            }
        }
        dest.writeString(code)
    }
    /**
     * Rebuilds a SharedDto by reading the parcel in exactly the order writeToParcel wrote it; any
     * skipped or extra read shifts every later field.
     */
    class Creator: Parcelable.Creator<SharedDto>{
        override fun createFromParcel(dest: Parcel): SharedDto {
            var id:Int? = null
            var type:String? = null
            var entityType:String? = null
            var parentType:String? = null
            var seasonId:Int? = null
            var episodeId:Int? = null
            var clipId:Int? = null
            var notificationId:Int? = null
            var redirectUrl:String? = null
            var parentId:Int? = null
            var groupedIds:ArrayList<Int>? = null
            var code:String? = null
            // check is reused for every presence flag, and any value other than 0 counts as
            // present.
            var check=dest.readInt()
            if(check==0)
                id = null
            else id=dest.readInt()
            type = dest.readString()
            entityType = dest.readString()
            parentType = dest.readString()
            check=dest.readInt()
            if(check==0)
                seasonId = null
            else seasonId=dest.readInt()
            check=dest.readInt()
            if(check==0)
                episodeId = null
            else episodeId=dest.readInt()
            check=dest.readInt()
            if(check==0)
                clipId = null
            else clipId=dest.readInt()
            check=dest.readInt()
            if(check==0)
                notificationId = null
            else notificationId=dest.readInt()
            redirectUrl = dest.readString()
            check=dest.readInt()
            if(check==0)
                parentId = null
            else parentId=dest.readInt()
            check=dest.readInt()
            if(check==0)
                groupedIds = null
            else{
                // A stored size of 0 yields an empty list, which stays distinct from a null
                // groupedIds.
                val listSize = dest.readInt()
                groupedIds = ArrayList(listSize)
                for (i in 0 until listSize){
                    groupedIds.add(dest.readInt())
                }
            }
            code = dest.readString()

            return SharedDto(id,type,entityType,parentType,seasonId,episodeId,
                clipId,notificationId,redirectUrl,parentId,groupedIds,code)
        }

        override fun newArray(size: Int): Array<SharedDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedDto> = Creator()
    }
}
