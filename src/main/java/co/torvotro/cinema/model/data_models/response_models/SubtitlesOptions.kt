/*
 * Holds subtitle display settings as one mutable value object, with every property given a default
 * from the companion constants. Font, edge style and alignment are stored as plain strings drawn
 * from the named constants. Size, offset, opacity, position, margin and padding are numbers.
 */
package co.torvotro.cinema.model.data_models.response_models

/**
 * Every property has a default, so a no-argument constructor exists on the JVM. Because all
 * properties are var, one instance can be edited in place. Generated equals and hashCode compare
 * all fifteen properties, so two instances with different hashId or offset values are not equal.
 */
data class SubtitlesOptions(
    var isEnabled: Boolean = true,
    var isBackgroundActive: Boolean = false,
    var isOutlined: Boolean = false,
    var size: Float = DEFAULT_SIZE,
    var hashId: String = "",
    var offset: Long = 0,
    var fontFamily: String = FONT_SYSTEM,
    var edgeStyle: String = EDGE_DROP_SHADOW,
    var alignment: String = ALIGN_CENTER,
    var backgroundOpacity: Int = DEFAULT_OPACITY,
    var verticalPosition: Int = DEFAULT_VERTICAL_POSITION,
    var horizontalMargin: Int = DEFAULT_HORIZONTAL_MARGIN,
    var horizontalPadding: Int = DEFAULT_HORIZONTAL_PADDING,
    var verticalPadding: Int = DEFAULT_VERTICAL_PADDING,
    var migratedFromLegacy: Boolean = false,
) {
    /**
     * Nothing here checks the string properties, so fontFamily, edgeStyle and alignment accept any
     * text. The defaults are FONT_SYSTEM, EDGE_DROP_SHADOW and ALIGN_CENTER.
     */
    companion object {
        const val DEFAULT_SIZE = 22.0f
        const val DEFAULT_OPACITY = 0
        const val DEFAULT_VERTICAL_POSITION = 0
        const val DEFAULT_HORIZONTAL_MARGIN = 16
        const val DEFAULT_HORIZONTAL_PADDING = 12
        const val DEFAULT_VERTICAL_PADDING = 6

        const val FONT_SYSTEM = "system"
        const val FONT_SERIF = "serif"
        const val FONT_MONOSPACE = "monospace"
        const val FONT_ROUNDED = "rounded"
        const val FONT_POPPINS = "poppins"
        const val FONT_RUBIK = "rubik"
        const val FONT_INTER = "inter"
        const val FONT_NOTO_ARABIC = "noto_arabic"
        const val FONT_KEFA = "kefa"
        const val FONT_IBM_PLEX_ARABIC = "ibm_plex_arabic"
        const val FONT_GOOGLE_SANS = "google_sans"

        const val EDGE_NONE = "none"
        const val EDGE_OUTLINE = "outline"
        const val EDGE_DROP_SHADOW = "drop_shadow"
        const val EDGE_RAISED = "raised"
        const val EDGE_DEPRESSED = "depressed"
        const val EDGE_UNIFORM = "uniform"

        const val ALIGN_LEFT = "left"
        const val ALIGN_CENTER = "center"
        const val ALIGN_RIGHT = "right"
    }
}
