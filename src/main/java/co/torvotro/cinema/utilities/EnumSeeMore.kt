package co.torvotro.cinema.utilities

/**
 * Maps the kinds of "see more" lists to constants whose text equals their names. type() returns
 * the exact, case-sensitive match, or null when the text is null or unknown.
 */
enum class EnumSeeMore(val type: String) {
    ACTOR_SHOWS("ACTOR_SHOWS"),
    SECTIONS("SECTIONS"),
    HISTORY("HISTORY"),
    SUBSCRIPTIONS("SUBSCRIPTIONS"),
    GENRE("GENRE"),
    FAVORITES("FAVORITES"),
    CLIPS("CLIPS"),
    CATEGORY_SHOWS("CATEGORY_SHOWS"),
    TRENDING("TRENDING");

    companion object {
        fun type(type: String?): EnumSeeMore? {
            for (e in values()) {
                if (e.type == type) {
                    return e
                }
            }
            return null
        }
    }
}
