/*
 * Maps report type strings to constants, and type() returns null for null or any text without an
 * exact, case-sensitive match.
 */
package co.torvotro.cinema.utilities

enum class EnumReportsType(val type: String) {
    MOVIE("MOVIE"),
    SERIES("SERIES"),
    COMMENTS("COMMENTS"),
    CLIPS("CLIPS");

    companion object {
        fun type(status: String?): EnumReportsType? {
            for (e in values()) {
                if (e.type == status) {
                    return e
                }
            }
            return null
        }
    }
}
