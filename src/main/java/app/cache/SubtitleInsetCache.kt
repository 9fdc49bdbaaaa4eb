/*
 * Process-wide values, all zero until a caller stores a computed inset.
 */
package app.cache

/** Last horizontal subtitle inset: padding (dp) and screen width (px) it was computed for. */
object SubtitleInsetCache {
    var paddingDp = 0
    var widthPx = 0
    var fraction = 0f
}
