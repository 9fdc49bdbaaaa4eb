/*
 * Gson login body with an email, a username-or-email value and a password; all are mutable and
 * nullable.
 */
package co.torvotro.cinema.model.data_models.dto_models

import com.google.gson.annotations.SerializedName

data class LoginDto(
    @SerializedName("email") var email: String? = null,
    @SerializedName("username_or_email") var usernameOrEmail: String? = null,
    @SerializedName("password") var password: String? = null
)
