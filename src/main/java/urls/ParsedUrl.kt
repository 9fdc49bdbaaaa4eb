/*
 * Rebuilds the URL with the path set to a single slash and no query or fragment, giving the
 * slash-ended base that Retrofit requires. The query is kept in neither part.
 */
package urls

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** An absolute URL split for Retrofit: the base ("scheme://host:port/") and the path after it. */
data class ParsedUrl(val baseUrl: String, val endpoint: String?)

/** Null for a string that is no http(s) URL; the endpoint is null when the URL has no path. */
fun parseUrl(url: String): ParsedUrl? {
    val httpUrl = url.toHttpUrlOrNull() ?: return null
    val baseUrl = httpUrl.newBuilder().encodedPath("/").query(null).fragment(null).build().toString()
    val endpoint = httpUrl.encodedPath.removePrefix("/").ifEmpty { null }
    return ParsedUrl(baseUrl, endpoint)
}
