/*
 * Parts of a split URL, of which only baseUrl cannot be null.
 */
package app.ui

data class ParsedUrl(
    val baseUrl: String,
    val endpoint: String?,
    val path: String?,
    val query: String?
)
