/*
 * Maps reportable item type strings to constants. type() returns the first exact match, or null,
 * so "CLIPS_COMMENTS" never resolves to CLIPS.
 */
package co.torvotro.cinema.utilities

enum class EnumReportableType(val type: String) {
    MOVIE("MOVIE"),
    SERIES("SERIES"),
    COMMENTS("COMMENTS"),
    CLIPS_COMMENTS("CLIPS_COMMENTS"),
    CLIPS("CLIPS");

    companion object {
        fun type(status: String?): EnumReportableType? {
            for (e in values()) {
                if (e.type == status) {
                    return e
                }
            }
            return null
        }
    }
}
