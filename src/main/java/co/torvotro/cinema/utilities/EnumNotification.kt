/*
 * Maps notification type strings to constants. Several constant names differ from their text, such
 * as COLLECTIONS for "COLLECTION" and CLIPS for "CLIP".
 */
package co.torvotro.cinema.utilities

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
    REDIRECT("REDIRECT"),
    // Routing and inbox types the screens name; their wire values are the constant names.
    WATCH_PARTY("WATCH_PARTY"),
    SERIES_A("SERIES_A"),
    SERIES_B("SERIES_B"),
    COMMENT_GROUP("COMMENT_GROUP"),
    CUSTOM_LIST("CUSTOM_LIST"),
    FEEDBACK_A("FEEDBACK_A"),
    FEEDBACK_B("FEEDBACK_B"),
    PROFILE_LINK("PROFILE_LINK"),
    COMMENT("COMMENT"),
    COMMENT_REPLY("COMMENT_REPLY"),
    PROMO("PROMO"),
    FOLLOWER_ONE("FOLLOWER_ONE"),
    CLIP_AUTHOR("CLIP_AUTHOR"),
    FEEDBACK_SENT("FEEDBACK_SENT"),
    FEEDBACK_REPLIED("FEEDBACK_REPLIED");

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match on its text. For example,
         * "COLLECTION" gives COLLECTIONS, while "COLLECTIONS" or null gives null.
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
