package co.torvotro.cinema.view.adapters

import android.content.Context
import co.torvotro.cinema.R

class WatchPartyChatAdapter {

    companion object {
        /** Resolves the author display name, falling back to a localized placeholder. */
        fun displayNameFor(fullName: String?, username: String?, id: Int, context: Context): String {
            // An empty fullName is kept as is; only null falls through to the username, then to
            // the id-based placeholder.
            return fullName ?: username ?: context.getString(R.string.guest_name, id)
        }
    }
}
