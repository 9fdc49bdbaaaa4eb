package co.torvotro.cinema.model.data_models.response_models

import androidx.annotation.Keep

import f4.b_2

/**
 * Every part is nullable, so a response missing any host piece still parses and callers must
 * handle null.
 */
@Keep
data class Urls(
    @b_2("hostPrefix")
    val hostPrefix: String? = null,
    @b_2("host")
    val host: String? = null,
    @b_2("hostSuffix")
    val hostSuffix: String? = null,
    @b_2("puHostPrefix")
    val puHostPrefix: String? = null,
    @b_2("puHost")
    val puHost: String? = null,
    @b_2("puHostSuffix")
    val puHostSuffix: String? = null,
    @b_2("staging")
    val staging: String? = null,
    @b_2("statusCheck")
    val statusCheck: String? = null,
)
