package co.torvotro.cinema.model.data_models.dto_models

import okhttp3.E_2
import okhttp3.Q_2

/**
 * Every field but profile_picture is required; the picture may be left null when it is not being
 * changed.
 */
data class UpdateProfileDto(
    val name: Q_2,
    val username: Q_2,
    val new_password: Q_2,
    val old_password: Q_2,
    val bio: Q_2,
    val birth_date: Q_2,
    val gender: Q_2,

    val profile_picture : E_2? = null
)
