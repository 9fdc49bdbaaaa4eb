package co.torvotro.cinema.model.data_models.dto_models

import json.JsonFieldName

/**
 * Email and username_or_email are separate keys; callers set whichever the endpoint expects.
 */
data class LoginDto(
    @JsonFieldName("email") var email: String? = null,
    @JsonFieldName("username_or_email") var usernameOrEmail: String? = null,
    @JsonFieldName("password") var password: String? = null
)
