/*
 * Carries update details that Gson reads from JSON keys such as version_code and os_sdk_from.
 * Every property is nullable and defaults to null.
 */
package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateInfo(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("version_code")
    val versionCode: Int? = null,
    @SerializedName("update")
    val update: String? = null,
    @SerializedName("os_sdk_from")
    val osSdkFrom: Int? = null,
    @SerializedName("os_sdk_to")
    val osSdkTo: Int? = null,
    @SerializedName("type")
    val type: String? = null,
)
