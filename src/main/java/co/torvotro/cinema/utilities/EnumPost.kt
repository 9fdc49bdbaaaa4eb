/*
 * Maps post type strings to constants, and type() returns null for null or any text without an
 * exact match.
 */
package co.torvotro.cinema.utilities

enum class EnumPost(val type: String) {
    MOVIE("MOVIE"),

    SERIES("SERIES"),

    ACTOR("ACTOR");

    companion object {
        fun type(type: String?): EnumPost? {
            for (e in values()) {
                if (e.type == type) {
                    return e
                }
            }
            return null
        }
    }
}
