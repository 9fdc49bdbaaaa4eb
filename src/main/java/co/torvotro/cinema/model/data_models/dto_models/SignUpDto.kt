/*
 * Holds the sign-up form values as ready-built OkHttp request bodies, so callers convert each
 * value before construction; profile_picture is an optional multipart file part that defaults to
 * null.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.RequestBody

data class SignUpDto(
    @field:SerializedName("name") val name: RequestBody,
    @field:SerializedName("username") val username: RequestBody,
    @field:SerializedName("email") val email: RequestBody,
    @field:SerializedName("birth_date") val birth_date: RequestBody,
    @field:SerializedName("gender") val gender: RequestBody,
    @field:SerializedName("password") val password: RequestBody,
    @field:SerializedName("profile_picture") val profile_picture: MultipartBody.Part? = null
)
