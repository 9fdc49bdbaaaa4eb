/*
 * Maps the like state strings to constants, and type() returns null for null or any unmatched,
 * case-sensitive text.
 */
package co.torvotro.cinema.utilities

enum class EnumLikeStatus(val status: String) {
    LIKE("LIKE"),
    DISLIKE("DISLIKE"),
    NONE("NONE");

    companion object {
        fun type(status: String?): EnumLikeStatus? {
            for (e in values()) {
                if (e.status == status) {
                    return e
                }
            }
            return null
        }
    }
}
