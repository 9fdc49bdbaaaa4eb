package app.dispatch

/** One item sent to the cast receiver: the episode id, its title, the video URL, its two subtitle files and the poster. */
data class ClipStateHolder(
    val id: Int,
    val title: String,
    val url: String,
    val srt: String,
    val vtt: String,
    val image: String,
)
