package co.torvotro.cinema.model.data_models.dto_models

import json.JsonFieldName
import okhttp3.E_2
import okhttp3.Q_2

/**
 * Every field is optional, so a partial profile can be sent; the picture uses E_2, unlike the Q_2
 * text fields.
 */
data class KidProfileDto(
    @JsonFieldName("profile_id") val profileId: Q_2? = null,
    @JsonFieldName("name") val name: Q_2? = null,
    @JsonFieldName("username") val username: Q_2? = null,
    @JsonFieldName("birth_date") val birthDate: Q_2? = null,
    @JsonFieldName("gender") val gender: Q_2? = null,
    @JsonFieldName("profile_picture") val profilePicture: E_2? = null
)
