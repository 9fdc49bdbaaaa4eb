/*
 * Fields of a clip upload, already wrapped as multipart request parts. clipId, the video part and
 * duration may be null; the other fields are required.
 */
package co.torvotro.cinema.model.data_models.dto_models

import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.google.gson.annotations.SerializedName

data class ClipDto(

    @SerializedName("clipId")
    val clipId: Int?,
    @SerializedName("video")
    val video: MultipartBody.Part?,
    @SerializedName("description")
    val description: RequestBody,
    @SerializedName("duration")
    val duration: RequestBody?,
    @SerializedName("shows")
    val showsIds: RequestBody,
    @SerializedName("contains_spoilers")
    val containsSpoilers: RequestBody,
    @SerializedName("contains_sensitive_content")
    val containsSensitiveContent: RequestBody

)
