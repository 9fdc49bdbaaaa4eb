/*
 * Maps a raw status string to the visibility entry whose status matches it exactly, case included.
 */
package co.torvotro.cinema.model.data_models.response_models.watchparty

enum class WatchPartyVisibility(val status: String) {
    PRIVATE("PRIVATE"),
    PUBLIC("PUBLIC");

    companion object {
        fun type(status: String?): WatchPartyVisibility? {
            for (entry in values()) {
                if (entry.status == status) return entry
            }

            // Reached for null, unknown or differently cased input, so callers get null rather
            // than an exception.
            return null
        }
    }
}
