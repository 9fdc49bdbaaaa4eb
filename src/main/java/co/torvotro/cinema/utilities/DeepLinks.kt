/*
 * Reads ids from app links by taking the path segment after a given name.
 */
package co.torvotro.cinema.utilities

import android.net.Uri

/** The code of a watch-party link (…/watch-party/CODE), or null for other links. */
fun watchPartyCodeOf(uri: Uri): String? = segmentAfter(uri, "watch-party")

/** The id of a custom-list link (…/custom_lists/ID), or null for other links. */
fun customListIdOf(uri: Uri): Int? = segmentAfter(uri, "custom_lists")?.toIntOrNull()

private fun segmentAfter(uri: Uri, name: String): String? {
    val segments = uri.pathSegments
    val index = segments.indexOf(name)
    // Only the first match counts: /a/watch-party/X1 gives X1, while a trailing or missing name
    // gives null.
    return if (index >= 0) segments.getOrNull(index + 1)?.takeIf { it.isNotEmpty() } else null
}
