/*
 * Maps privacy setting strings to PUBLIC or PRIVATE, and type() returns null for null or any text
 * without an exact match.
 */
package co.torvotro.cinema.utilities

enum class EnumPrivacySettingsStatus(val status: String) {
    PUBLIC("PUBLIC"),
    PRIVATE("PRIVATE");

    companion object {
        fun type(status: String?): EnumPrivacySettingsStatus? {
            for (e in values()) {
                if (e.status == status) {
                    return e
                }
            }
            return null
        }
    }
}
