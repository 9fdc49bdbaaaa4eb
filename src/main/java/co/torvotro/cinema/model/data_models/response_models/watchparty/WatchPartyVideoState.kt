package co.torvotro.cinema.model.data_models.response_models.watchparty

/**
 * Watch-party playback state.
 *
 * @property timestamp Playback position.
 * @property isPlaying Whether the shared room should be playing.
 * @property updatedAt Update timestamp.
 * @property speed Optional playback speed multiplier.
 */
data class WatchPartyVideoState(
    val timestamp: Double,
    val isPlaying: Boolean,
    val updatedAt: Long,
    val speed: Float? = null,
)
