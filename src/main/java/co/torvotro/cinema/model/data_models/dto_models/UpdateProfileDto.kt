/*
 * Bundles a profile update as one OkHttp request body per text field for a multipart request; the
 * picture part defaults to null and may be omitted.
 */
package co.torvotro.cinema.model.data_models.dto_models

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class UpdateProfileDto(
    val name: RequestBody,
    val username: RequestBody,
    val new_password: RequestBody,
    val old_password: RequestBody,
    val bio: RequestBody,
    val birth_date: RequestBody,
    val gender: RequestBody,

    val profile_picture : MultipartBody.Part? = null
)
