/*
 * Describes a user as Gson reads it from JSON, and passes between Android components through the
 * Parcelable code that @Parcelize generates.
 */
package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ClipsUser(
    @field:SerializedName("createdAt")
    val createdAt: String? = null,
    @field:SerializedName("filter_sensitive_content")
    val filterSensitiveContent: Boolean? = null,
    @field:SerializedName("id")
    val id: Int? = null,
    @field:SerializedName("image")
    val image: String? = null,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("role")
    val role: String? = null,
    @field:SerializedName("username")
    val username: String? = null
) : Parcelable
