package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every field is optional, so a partial profile can be sent; the picture is a MultipartBody.Part, unlike the RequestBody
 * text fields.
 */
data class KidProfileDto(
    @SerializedName("profile_id") val profileId: RequestBody? = null,
    @SerializedName("name") val name: RequestBody? = null,
    @SerializedName("username") val username: RequestBody? = null,
    @SerializedName("birth_date") val birthDate: RequestBody? = null,
    @SerializedName("gender") val gender: RequestBody? = null,
    @SerializedName("profile_picture") val profilePicture: MultipartBody.Part? = null
)
