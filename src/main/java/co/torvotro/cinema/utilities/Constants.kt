/*
 * Shared keys and values, all compile-time constants except bottomHeight, a mutable global that
 * stays 0 until some code assigns it.
 */
package co.torvotro.cinema.utilities

object Constants {
    const val KEY_ORDER_TYPE = "ORDER_TYPE"
    const val KEY_TYPE_CREATE = "CREATE"
    const val USER_PROFILE_PARCEL_KEY = "USER"

    /** Date (epoch ms) of the current terms of use and privacy policy. */
    const val TOC_DATE = 1704067200000L
    const val PRIVACY_POLICY_URL = "https://www.streaming.example/cinema/privacy_policy"

    /** Height of the bottom navigation in dp. */
    var bottomHeight: Float = 0f
}
