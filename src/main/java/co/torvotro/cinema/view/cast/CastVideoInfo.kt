package co.torvotro.cinema.view.cast

import co.torvotro.cinema.utilities.EnumPost

/** What the cast controller casts: the post or episode id, its kind, and whether the device failed to load it. */
data class CastVideoInfo(val videoId: Int, val videoType: EnumPost?, val failed: Boolean = false)
