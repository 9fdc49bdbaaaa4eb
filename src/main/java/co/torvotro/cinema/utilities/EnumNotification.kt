package co.torvotro.cinema.utilities

/**
 * Names differ from wire values for COLLECTIONS, ACTORS, CLIPS and ORDERS, e.g. "ACTOR" maps to
 * ACTORS.
 */
enum class EnumNotification(val type: String) {
    MOVIE("MOVIE"),
    SERIES("SERIES"),
    COLLECTIONS("COLLECTION"),
    ACTORS("ACTOR"),
    SHARE("SHARE"),
    CLIPS("CLIP"),
    ORDERS("ORDER"),
    PROFILE("PROFILE"),
    FOLLOW("FOLLOW"),
    REDIRECT("REDIRECT");

    companion object {
        /**
         * Case-sensitive lookup by wire value, not by name; null or unknown gives null.
         */
        fun type(type: String?): EnumNotification? {
            for (e in values()) {
                if (e.type == type) {
                    return e
                }
            }
            return null
        }
    }
}
