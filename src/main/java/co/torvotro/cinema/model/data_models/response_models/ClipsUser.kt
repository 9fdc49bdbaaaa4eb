package co.torvotro.cinema.model.data_models.response_models

import android.os.Parcelable

import androidx.annotation.Keep

import f4.b_2

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can pass between screens; createdAt stays a raw string, and a null
 * filterSensitiveContent means the key was absent, not false.
 */
@Keep
@Parcelize
data class ClipsUser(
    @field:b_2("createdAt")
    val createdAt: String? = null,
    @field:b_2("filter_sensitive_content")
    val filterSensitiveContent: Boolean? = null,
    @field:b_2("id")
    val id: Int? = null,
    @field:b_2("image")
    val image: String? = null,
    @field:b_2("name")
    val name: String? = null,
    @field:b_2("role")
    val role: String? = null,
    @field:b_2("username")
    val username: String? = null
) : Parcelable
