package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Every field is nullable with a null default, so a response missing any key still builds an
 * instance; callers must handle null.
 */
@Keep
data class UpdateInfo(
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("link")
    val link: String? = null,
    @JsonFieldName("version_code")
    val versionCode: Int? = null,
    @JsonFieldName("update")
    val update: String? = null,
    @JsonFieldName("os_sdk_from")
    val osSdkFrom: Int? = null,
    @JsonFieldName("os_sdk_to")
    val osSdkTo: Int? = null,
    @JsonFieldName("type")
    val type: String? = null,
)
